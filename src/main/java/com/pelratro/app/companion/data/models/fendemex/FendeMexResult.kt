package com.pelratro.app.companion.data.models.fendemex

import com.pelratro.app.companion.data.models.qualtrics.QualtricsZalmeLiaResult
import java.io.Serializable

/**
 * Serializable, so the QualtricsZalmeLiaResult in result must be serializable too.
 */
data class FendeMexResult(var result: QualtricsZalmeLiaResult, val isVanilla: Boolean) : Serializable
