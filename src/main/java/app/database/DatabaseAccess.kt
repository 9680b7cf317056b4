/*
 * Reads the app's SQLite content tables into model objects and writes back a few favorite, pass
 * and progress values, all through one process-wide instance. Every read method takes the same
 * path: openDatabase raises a shared counter and fetches the helper's connection, a raw SELECT
 * runs, each cursor row is mapped into a model object, and closeDatabase in a finally block lowers
 * the counter so the connection closes only when no call still holds it. The update methods wrap a
 * single update call between openDatabase and closeDatabase in the same way. Category lists come
 * back sorted by their stored order column, and item lists are fetched for one category id at a
 * time.
 */
package app.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import model.Infraction
import model.InfractionCategory
import model.Lesson
import model.LessonCategory
import model.Number
import model.Question
import model.QuestionCategory
import model.Rule
import model.RuleCategory
import model.Sign
import model.SignCategory

/**
 * One shared accessor that opens the database for each call and closes it again before returning,
 * unless another call is still using it.
 */
class DatabaseAccess private constructor(context: Context) {

    // --- INIT ---
    private val context: Context
    /**
     * Created with the instance and kept for its lifetime, so every openDatabase call asks this
     * same helper for its connection.
     */
    private val dbHelper: SQLiteOpenHelper = DatabaseHelper(context)
    /**
     * Null until the first openDatabase call. Each method reads it with !! only after calling
     * openDatabase, so that call must come first in every method.
     */
    private var database: SQLiteDatabase? = null
    // Calls that have opened the shared connection and not yet closed it.
    private var openCalls = 0


    init {
        // Only the context passed to the first getInstance call is stored here, and deleteDatabase
        // later uses it to remove the database file.
        this.context = context
    }

    // --- SINGLETON ---
    companion object {
        /**
         * Once created, the instance is held for the rest of the process.
         */
        private var instance: DatabaseAccess? = null
        /**
         * Synchronized so that two threads calling at once cannot both see null and build two
         * instances, each with its own helper and counter. Later calls return the existing
         * instance and ignore the context they pass.
         */
        @Synchronized
        fun getInstance(context: Context): DatabaseAccess {
            if (instance == null) {
                instance = DatabaseAccess(context)
            }
            return instance as DatabaseAccess
        }

    }


    // --- UTILS ---

    @Synchronized
    private fun closeDatabase() {
        // The helper hands every call the same connection, so only the last call still using it
        // closes it. Does nothing when no database has been opened yet.
        if (--openCalls == 0) database?.close()
    }

    /**
     * Synchronized on the instance together with closeDatabase, so the counter and the shared
     * handle change as one step. For example, two overlapping reads move openCalls from 0 to 1 to
     * 2; the first to finish drops it to 1 and leaves the connection open, and the second drops it
     * to 0 and closes it.
     */
    @Synchronized
    private fun openDatabase() {
        // Reassigned on every call, so each method works on an open handle and never reuses one
        // closed by an earlier call.
        database = dbHelper.readableDatabase
        openCalls++
    }


    // --- GET MULTIPLES ---


    // --- GET MULTIPLES : LESSON ---

    fun getFavoriteQuestions(): MutableList<Lesson> {
        // Returns every question flagged qu_favorite = 1 as a Lesson, grouped by lesson category
        // id. When nothing is flagged, moveToFirst fails on the empty cursor and the empty list is
        // returned.
        val questions = ArrayList<Lesson>()
        openDatabase()

        // The LEFT JOIN keeps favorite questions even when no lesson_category row matches their
        // qu_lesson_category_id, unlike the inner joins used by the other queries.
        val req = "SELECT * FROM question LEFT JOIN lesson_category ON qu_lesson_category_id = lec_id WHERE qu_favorite = 1 ORDER BY  lec_id ASC"

        try {
            // use closes the cursor when the block ends or throws, and the finally below then
            // releases this call's hold on the connection. So even if getColumnIndexOrThrow fails
            // on a missing column, the counter still goes back down.
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {


                        // A fresh LessonCategory is built for each row from the joined lec_
                        // columns, so two favorites in the same lesson get separate category
                        // objects holding the same id and title.
                        val lessonCategory = LessonCategory(
                            c.getInt(c.getColumnIndexOrThrow("lec_id")),
                            c.getString(c.getColumnIndexOrThrow("lec_title")),
                        )


                        // The arguments are positional, so their order must match the Lesson
                        // constructor. getQuestionsByLesson repeats this mapping, and the two must
                        // change together.
                        val question = Lesson(
                            c.getInt(c.getColumnIndexOrThrow("qu_id")),
                            lessonCategory,
                            c.getString(c.getColumnIndexOrThrow("qu_explanation")),
                            c.getString(c.getColumnIndexOrThrow("qu_question")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer1")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer2")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer3")),
                            c.getString(c.getColumnIndexOrThrow("qu_image")),
                            c.getInt(c.getColumnIndexOrThrow("qu_favorite")),
                            c.getInt(c.getColumnIndexOrThrow("qu_position_in_lesson")),
                        )
                        questions.add(question)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }


        return questions
    }


    fun getQuestionsByLesson(lessonCategory: LessonCategory): MutableList<Lesson> {
        // Loads the questions of one lesson category in qu_position_in_lesson order. The caller's
        // LessonCategory object is reused for every Lesson instead of being rebuilt from the lec_
        // columns.
        val questions = ArrayList<Lesson>()
        openDatabase()

        // The category id is written into the SQL text. Because of the inner join, a category id
        // with no lesson_category row yields an empty list even when questions carry that id.
        val req = "SELECT * FROM question JOIN lesson_category ON qu_lesson_category_id = lec_id WHERE qu_lesson_category_id = ${lessonCategory.id} ORDER BY  qu_position_in_lesson ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {

                        val question = Lesson(
                            c.getInt(c.getColumnIndexOrThrow("qu_id")),
                            lessonCategory,
                            c.getString(c.getColumnIndexOrThrow("qu_explanation")),
                            c.getString(c.getColumnIndexOrThrow("qu_question")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer1")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer2")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer3")),
                            c.getString(c.getColumnIndexOrThrow("qu_image")),
                            c.getInt(c.getColumnIndexOrThrow("qu_favorite")),
                            c.getInt(c.getColumnIndexOrThrow("qu_position_in_lesson")),
                        )
                        questions.add(question)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }


        return questions
    }

    fun getLessonCategories(): MutableList<LessonCategory> {
        // Lists all lesson categories in lec_order order. Only the id and title columns are read.
        val lessonCategories = ArrayList<LessonCategory>()
        openDatabase()

        val req = "SELECT * FROM lesson_category ORDER BY  lec_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {

                        val lessonCat = LessonCategory(
                            c.getInt(c.getColumnIndexOrThrow("lec_id")),
                            c.getString(c.getColumnIndexOrThrow("lec_title")),
                        )
                        lessonCategories.add(lessonCat)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }



        return lessonCategories
    }


    fun getNumbers(): MutableList<Number> {
        // Number is the model.Number imported above, not kotlin.Number. Rows are read in nu_order
        // order, with nu_content as text and nu_number as an integer.
        val numbers = ArrayList<Number>()
        openDatabase()

        val req = "SELECT * FROM number ORDER BY  nu_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        val number = Number(
                            c.getInt(c.getColumnIndexOrThrow("nu_id")),
                            c.getString(c.getColumnIndexOrThrow("nu_content")),
                            c.getInt(c.getColumnIndexOrThrow("nu_number")),
                        )
                        numbers.add(number)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }



        return numbers
    }


    // --- GET MULTIPLES : INFRACTION ---

    fun getInfractionsByCategory(infractionCategory: InfractionCategory): List<Infraction> {
        // Returns the infractions of one category in in_order order. The joined
        // infraction_category columns are selected but never read; each Infraction gets only id,
        // content and points.
        val infractions = ArrayList<Infraction>()
        openDatabase()

        val req = "SELECT * FROM infraction JOIN infraction_category ON in_category_id = inc_id WHERE in_category_id = ${infractionCategory.id} ORDER BY  in_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        val infraction = Infraction(
                            c.getInt(c.getColumnIndexOrThrow("in_id")),
                            c.getString(c.getColumnIndexOrThrow("in_content")),
                            c.getInt(c.getColumnIndexOrThrow("in_point"))
                        )
                        infractions.add(infraction)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }


        return infractions
    }

    fun getInfractionCategories(): List<InfractionCategory> {
        // Categories come back in inc_order order, each carrying the title and content text read
        // straight from its row.
        val infractionCategories = ArrayList<InfractionCategory>()
        openDatabase()

        val req = "SELECT * FROM infraction_category ORDER BY  inc_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        val infractionCat = InfractionCategory(
                            c.getInt(c.getColumnIndexOrThrow("inc_id")),
                            c.getString(c.getColumnIndexOrThrow("inc_title")),
                            c.getString(c.getColumnIndexOrThrow("inc_content")),

                        )
                        infractionCategories.add(infractionCat)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }

        return infractionCategories
    }


    // --- GET MULTIPLES : QUESTION ---
    fun getQuestionsByCategory(questionCategory: QuestionCategory): List<Question> {
        // Loads one question category's questions in qu_position_in_question order. Unlike the
        // lesson readers, it does not attach the category object, and it also reads the four
        // qu_choise columns and qu_pass.
        val questions = ArrayList<Question>()
        openDatabase()

        val req = "SELECT * FROM question JOIN question_category ON qu_question_category_id = quc_id WHERE qu_question_category_id = ${questionCategory.id} ORDER BY  qu_position_in_question ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        // qu_pass is the column that updateQuestionPass writes and
                        // resetQuestionPass sets to 0, so the value read here reflects the latest
                        // of those writes for this row.
                        val question = Question(
                            c.getInt(c.getColumnIndexOrThrow("qu_id")),
                            c.getString(c.getColumnIndexOrThrow("qu_question")),
                            c.getString(c.getColumnIndexOrThrow("qu_explanation")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer1")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer2")),
                            c.getInt(c.getColumnIndexOrThrow("qu_answer3")),
                            c.getString(c.getColumnIndexOrThrow("qu_choise1")),
                            c.getString(c.getColumnIndexOrThrow("qu_choise2")),
                            c.getString(c.getColumnIndexOrThrow("qu_choise3")),
                            c.getString(c.getColumnIndexOrThrow("qu_choise4")),
                            c.getString(c.getColumnIndexOrThrow("qu_image")),
                            c.getInt(c.getColumnIndexOrThrow("qu_pass")),
                            c.getInt(c.getColumnIndexOrThrow("qu_position_in_question"))

                            )
                        questions.add(question)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }


        return questions
    }

    fun getQuestionCategories(): List<QuestionCategory> {
        // Returns all question categories in quc_order order. quc_succeed and quc_actif are the
        // two columns that updateQuestionCategory writes back.
        val questionCategories = ArrayList<QuestionCategory>()
        openDatabase()

        val req = "SELECT * FROM question_category ORDER BY  quc_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        val questionCategory = QuestionCategory(
                            c.getInt(c.getColumnIndexOrThrow("quc_id")),
                            c.getString(c.getColumnIndexOrThrow("quc_title")),
                            c.getInt(c.getColumnIndexOrThrow("quc_type")),
                            c.getInt(c.getColumnIndexOrThrow("quc_succeed")),
                            c.getInt(c.getColumnIndexOrThrow("quc_actif")),
                            c.getInt(c.getColumnIndexOrThrow("quc_index")),
                        )
                        questionCategories.add(questionCategory)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }



        return questionCategories
    }



    // --- GET MULTIPLES : RULE ---


    fun getRulesByCategory(ruleCategory: RuleCategory): List<Rule> {
        // Returns the rules of one category in ru_order order. An id with no rules, or one missing
        // from rule_category because of the inner join, gives an empty list.
        val rules = ArrayList<Rule>()
        openDatabase()

        val req = "SELECT * FROM rule JOIN rule_category ON ru_category_id = ruc_id WHERE ru_category_id = ${ruleCategory.id} ORDER BY  ru_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        val rule = Rule(
                            c.getInt(c.getColumnIndexOrThrow("ru_id")),
                            c.getString(c.getColumnIndexOrThrow("ru_title")),
                            c.getString(c.getColumnIndexOrThrow("ru_content"))
                        )
                        rules.add(rule)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }



        return rules
    }

    fun getRuleCategories(): List<RuleCategory> {
        // Lists every rule category in ruc_order order, mapped to id and title only.
        val ruleCategories = ArrayList<RuleCategory>()
        openDatabase()

        val req = "SELECT * FROM rule_category ORDER BY  ruc_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        val ruleCat = RuleCategory(
                            c.getInt(c.getColumnIndexOrThrow("ruc_id")),
                            c.getString(c.getColumnIndexOrThrow("ruc_title"))
                        )
                        ruleCategories.add(ruleCat)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }


        return ruleCategories
    }


    // --- GET MULTIPLES : SIGN ---
    fun getSignsByCategory(signCategory: SignCategory): List<Sign> {
        // Returns the signs of one category in si_order order. As in getQuestionsByLesson, the
        // caller's SignCategory object is shared by every Sign built here.
        val signs = ArrayList<Sign>()
        openDatabase()

        val req = "SELECT * FROM sign JOIN sign_category ON si_category_id = sic_id WHERE si_category_id = ${signCategory.id} ORDER BY  si_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        val sign = Sign(
                            c.getInt(c.getColumnIndexOrThrow("si_id")),
                            signCategory,
                            c.getString(c.getColumnIndexOrThrow("si_title")),
                            c.getString(c.getColumnIndexOrThrow("si_content")),
                            c.getString(c.getColumnIndexOrThrow("si_image"))
                        )
                        signs.add(sign)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }



        return signs
    }

    fun getSignCategories(): List<SignCategory> {
        // Lists all sign categories in sic_order order, each with its title and image text.
        val signCategories = ArrayList<SignCategory>()
        openDatabase()

        val req = "SELECT * FROM sign_category ORDER BY  sic_order ASC"

        try {
            database!!.rawQuery(req, null).use { c ->
                if (c != null && c.moveToFirst()) {
                    do {
                        val signCat = SignCategory(
                            c.getInt(c.getColumnIndexOrThrow("sic_id")),
                            c.getString(c.getColumnIndexOrThrow("sic_title")),
                            c.getString(c.getColumnIndexOrThrow("sic_image"))
                        )
                        signCategories.add(signCat)
                    } while (c.moveToNext())
                }
            }
        }finally {
            closeDatabase()
        }



        return signCategories
    }



    fun deleteDatabase(): Boolean {
        // Removes the database file through the stored context and returns the Boolean from
        // Context.deleteDatabase. It goes through neither openDatabase nor closeDatabase, so
        // openCalls and the held handle are left as they were.
        return context.deleteDatabase(DatabaseHelper.DATABASE_NAME)
    }


    // update

    fun updateLessonFavorite(lesson: Lesson): Int {
        // Writes lesson.favorite into qu_favorite on the row whose qu_id matches. The id is turned
        // into a string for the ? placeholder, and update returns how many rows changed, 0 when no
        // row has that id.
        val values = ContentValues()
        values.put("qu_favorite", lesson.favorite)
        openDatabase()
        val result = database!!.update("question", values, "qu_id=?", arrayOf("" + lesson.id))
        closeDatabase()
        return result
    }


    fun updateQuestionPass(question: Question): Int {
        val values = ContentValues()
        // Stores question.used in qu_pass, the column that getQuestionsByCategory reads back for
        // each Question.
        values.put("qu_pass", question.used)
        openDatabase()
        val result = database!!.update("question", values, "qu_id=?", arrayOf("" + question.id))
        closeDatabase()
        return result
    }

    fun updateQuestionCategory(questionCategory: QuestionCategory): Int {
        openDatabase()
        val values = ContentValues()
        // progress is written to quc_actif and completed to quc_succeed. getQuestionCategories
        // reads both columns back into the category.
        values.put("quc_actif", questionCategory.progress)
        values.put("quc_succeed", questionCategory.completed)
        val result = database!!.update("question_category", values, "quc_id=?", arrayOf("" + questionCategory.id))
        closeDatabase()
        return result
    }

    fun resetQuestionPass(questionCategory: QuestionCategory): Int{
        openDatabase()
        val values = ContentValues()
        // Sets qu_pass to 0 on every question whose qu_question_category_id equals the category
        // id, and returns the number of rows changed. For example, a category with 12 questions
        // returns 12, and an unknown id returns 0.
        values.put("qu_pass", 0)

        val result = database!!.update("question", values, "qu_question_category_id=?", arrayOf("" + questionCategory.id))
        closeDatabase()
        return result
    }




}
