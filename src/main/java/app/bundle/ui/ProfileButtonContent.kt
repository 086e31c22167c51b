package app.bundle.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.pelratro.app.companion.R

/**
 * Content of a toolbar's profile button: the profile icon in its own colours, read out as the
 * account section.
 */
val ProfileButtonContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_profile),
        contentDescription = stringResource(id = R.string.More_Section_Account_Title),
        tint = Color.Unspecified
    )
}
