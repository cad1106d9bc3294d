/*
 * Exposes an assessment's name and instructions as the title and body of the instructions screen.
 */
package taldarel.application.assessments.instructions

import androidx.lifecycle.ViewModel

import taldarel.model.Assessment

class AssessmentInstructionsViewModel(val assessment: Assessment) : ViewModel() {
    val title: String get() = assessment.name
    val instructions: String get() = assessment.instructions
}
