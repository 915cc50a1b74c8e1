/*
 * Builds the confirmation screen shown after an email has been sent, placing a heading, an
 * illustration, the destination address and a resend link inside the shared AuthForm scaffold.
 * EmailSent holds no state of its own and only forwards its five callbacks to the matching
 * controls, so navigation and resending are decided by the caller. PreviewEmailSent renders it
 * with a sample address and no-op callbacks for the design tool.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.presentation.components.AuthFooterTryAnotherEmail
import com.example.dwkidsandroid.presentation.components.ClickableLink
import com.example.dwkidsandroid.presentation.components.CloseIcon
import com.example.dwkidsandroid.presentation.components.GenericGoBack
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewEmailSent() {
    // Arguments follow the parameter order: the address, then the go-back, try-again, resend,
    // open-mail and exit handlers, all empty so clicks do nothing in the preview.
    EmailSent("user@mail.example", {}, {}, {}, {}, {})
}

@Composable
fun EmailSent(
    email: String,
    onGoBack: () -> Unit,
    onTryAgain: () -> Unit,
    onResend: () -> Unit,
    onOpenMail: () -> Unit,
    onExit: (String) -> Unit,
) {
    // The same string resource is used as the primary button label, and clicking that button calls
    // onOpenMail.
    val title = stringResource(R.string.mail_check)
    // topBarExtra puts the back control and the close icon in the top bar, and onExit is passed
    // straight through, so whatever String CloseIcon supplies reaches the caller unchanged.
    AuthForm(
        primaryButtonText = title,
        primaryButtonClick = { onOpenMail() },
        topBarExtra = {
            GenericGoBack(onGoBack)
            CloseIcon(onClick = onExit)
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillParentMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.check_your_inbox),
                    color = ColorsExtra.solidLight100,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The 78 dp vertical padding separates the illustration from the heading above and
                // the label below, and the fixed 142 by 135 dp size does not change with screen
                // width.
                Image(
                    painter = painterResource(id = R.drawable.img_email_check),
                    contentDescription = "img",
                    modifier = Modifier
                        .padding(vertical = 78.dp)
                        .size(142.dp, 135.dp)
                )
                Text(
                    text = stringResource(R.string.email_sent_to),
                    color = ColorsExtra.solidLight80,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Shows the caller-supplied address as given, 4 dp under its label, so an empty
                // string leaves only the label visible.
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = email,
                    color = ColorsExtra.solidLight100,
                    style = MaterialTheme.typography.titleLarge
                )
                // The link only calls onResend, so any limit on repeated sends or any confirmation
                // message has to come from the caller.
                ClickableLink(
                    linkText = stringResource(R.string.email_resend),
                    onLinkClicked = { onResend() },
                    modifier = Modifier.padding(top = 24.dp),
                )
            }
        },
        footer = {
            AuthFooterTryAnotherEmail(
                onTryAgainClick = { onTryAgain() },
                modifier = Modifier
                    .padding(top = 24.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }
    )
}
