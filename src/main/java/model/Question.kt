package model

data class Question(
    val id: Int,
    val text: String?,
    val explanation: String?,
    val correct1: Int,
    val correct2: Int,
    val correct3: Int,
    val choice1: String?,
    val choice2: String?,
    val choice3: String?,
    val choice4: String?,
    val image: String?,
    var used: Int,
    val number: Int,
) {
    // The answer state the quiz screen keeps while the question is shown; not stored.
    var attempts: Int = 0
    var selectedChoice: Int = 0
    var isPicked1: Boolean = false
    var isPicked2: Boolean = false
    var isPicked3: Boolean = false
    var isPicked4: Boolean = false
}
