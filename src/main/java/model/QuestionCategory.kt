/*
 * Question category whose completed and progress fields change in place; addProgress adds step to
 * progress.
 */
package model

data class QuestionCategory(
    val id: Int,
    val name: String?,
    val directionType: Int,
    var completed: Int,
    var progress: Int,
    val index: Int,
) {
    fun addProgress(step: Int) {
        progress += step
    }
}
