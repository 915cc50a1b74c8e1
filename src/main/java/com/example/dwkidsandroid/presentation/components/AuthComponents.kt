/*
 * Compose building blocks for the authentication screens: AuthForm stacks a top bar, a scrolling
 * list holding the header, the caller's content and a pre-actions slot, then the action buttons
 * and an optional footer. It reads rememberKeyboardState and, while that value is true, uses a
 * smaller bottom padding and leaves out the footer. Button callbacks receive the button's own
 * text, and link callbacks receive a tag string. The footer helpers build tagged clickable text
 * through ClickableLink or DefaultClickableText and map each tag back to a callback. LegalColumn
 * renders a LegalItem's sections lazily, one list item per section.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.example.dwkidsandroid.ui.theme.KumbhSans

/**
 * Design-time preview that fills AuthForm with sample strings and no-op handlers.
 */
@PreviewAllScreensLight
@Composable
fun PreviewAuthForm(){

    AuthForm(
        content = { EmailTextField(modifier = Modifier) },
        title = "Tittle",
        description = "Description",
        primaryButtonText = "Continue",
        primaryButtonClick = {},
        secondaryButtonText = "Cancel"
    )
}


/**
 * The default topBarExtra can read showCloseButton and onExit because they are declared before it.
 * It shows CloseIcon only when showCloseButton is true and forwards the string CloseIcon passes to
 * its click handler to onExit. A caller who supplies its own topBarExtra replaces this behaviour,
 * so showCloseButton then has no effect.
 */
@Composable
fun AuthForm(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    headerTextAlignment: Alignment.Horizontal = Alignment.Start,
    showCloseButton: Boolean = true,
    onExit: (String) -> Unit = {},
    topBarExtra: @Composable (RowScope.() -> Unit) = {
        if (showCloseButton) {
            CloseIcon(
                onClick = { onExit(it) },
            )
        }
    },
    showToBarLogo: Boolean = true,
    content: @Composable LazyItemScope.() -> Unit,
    buttonsAnchored: Boolean = true,
    primaryButtonText: String = "",
    primaryButtonClick: (String) -> Unit = {},
    primaryButtonEnabled: Boolean = true,
    secondaryButtonText: String = "",
    secondaryButtonClick: (String) -> Unit = {},
    footer: @Composable (ColumnScope.() -> Unit) = {},
    preActions: @Composable (ColumnScope.() -> Unit) = {},
) {
    // The bottom padding is chosen from this state on every recomposition. A true value gives a
    // fixed 24dp, and false gives the auth_spacing_bottom dimension.
    val keyboardState = rememberKeyboardState()
    val bottomPadding = if (keyboardState.value) {
        24.dp
    } else {
        dimensionResource(R.dimen.auth_spacing_bottom)
    }
    Column(
        modifier = modifier
            .padding(horizontal = dimensionResource(R.dimen.auth_padding_horizontal))
            .padding(bottom = bottomPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AuthTopBar(
            showLogo = showToBarLogo,
            additionalContent = topBarExtra
        )
        // When anchored, weight(1f) lets the list take all the height left over, which pins
        // AuthActions to the bottom of the Column. Otherwise the list is sized to its items plus
        // 24dp, so the buttons follow directly under the content.
        LazyColumn(
            modifier = if (buttonsAnchored) {
                Modifier.weight(1f)
            } else {
                Modifier.padding(
                    bottom = 24.dp
                )
            },
            contentPadding = PaddingValues(top = 24.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The header and the caller's content share one lazy item, so they scroll as a single
            // block.
            item {
                AuthHeader(
                    title = title,
                    description = description,
                    textAlignment = headerTextAlignment
                )
                content()
            }
            item {
                // The item lambda only offers LazyItemScope. The slot is typed as ColumnScope, so
                // the enclosing Column's scope is passed as its receiver.
                preActions(this@Column)
            }

        }

        // imePadding lifts the buttons by the IME's inset so they stay above the on-screen
        // keyboard.
        AuthActions(
            modifier = Modifier
                .imePadding(),
            primaryButtonText = primaryButtonText,
            primaryButtonClick = { buttonName -> primaryButtonClick(buttonName) },
            primaryButtonEnabled = primaryButtonEnabled,
            secondaryButtonText = secondaryButtonText,
            secondaryButtonClick = { buttonName -> secondaryButtonClick(buttonName) }
        )
        // The footer is composed only while the keyboard state is false.
        if (!keyboardState.value) {
            footer()
        }
    }
}

/**
 * A fixed 60dp-high bar with a full-height row: either an auto-shrinking title or a tinted logo,
 * then the caller's extra content, and a hairline divider along the bottom.
 */
@Composable
fun AuthTopBar(
    modifier: Modifier = Modifier,
    logoColor: Color = Color.White,
    dividerColor: Color = ColorsExtra.transparentLight20,
    showLogo: Boolean = false,
    title: String = "",
    titleStyle: TextStyle = MaterialTheme.typography.headlineSmall,
    additionalContent: @Composable (RowScope.() -> Unit),
) {
    // The style is remembered without a key, so it starts from the first titleStyle and later
    // changes to that parameter do not reset it. The layout callback below shrinks it.
    var textStyle by remember { mutableStateOf(titleStyle) }
    // This stays false until a layout pass fits the title on one line. It keeps the oversized,
    // wrapped attempts from ever being drawn.
    var readyToDraw by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .height(60.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxHeight().fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title appears only when it is non-empty and the logo is off. Weight together
            // with zero width gives it whatever row space the trailing content leaves.
            if (title.isNotEmpty() && !showLogo) {
                Text(
                    text = title,
                    modifier = Modifier
                        .weight(1f)
                        .width(0.dp)
                        .padding(end = 8.dp)
                        .drawWithContent {
                            // Layout still runs on every pass so onTextLayout can measure the
                            // text, but nothing is painted until the text fits.
                            if (readyToDraw) {
                                drawContent()
                            }
                        },
                    color = ColorsExtra.solidLight100,
                    onTextLayout = { textLayoutResult ->
                        // Shrink the title until it fits on one line, only then draw it
                        if (textLayoutResult.lineCount > 1) {
                            // Each pass that wraps takes 90% of the current size and triggers
                            // another layout. For example, 24sp wraps, becomes 21.6sp, then
                            // 19.44sp, and so on until one line fits.
                            textStyle = titleStyle.copy(fontSize = textStyle.fontSize * 0.9f)
                        } else {
                            readyToDraw = true
                        }
                    },
                    style = textStyle
                )
            }
            // The logo is tinted with logoColor, and the spacer after it pushes the additional
            // content to the row's end.
            if (showLogo) {
                Image(
                    modifier = Modifier
                        .width(93.dp)
                        .height(24.dp),
                    painter = painterResource(R.drawable.bentkey_logo),
                    contentDescription = "logo",
                    colorFilter = ColorFilter.tint(logoColor)
                )
                Spacer(Modifier.weight(1f))
            }
            // The caller's content is invoked last inside the Row's scope, so it ends up at the
            // trailing edge.
            additionalContent.invoke(this@Row)
        }
        HorizontalDivider(thickness = Dp.Hairline, color = dividerColor)
    }
}

/**
 * Title and description are each shown only when non-empty, and both are pinned to the start edge
 * with align(Alignment.Start). The 32dp bottom padding separates the header from the content below
 * it.
 */
@Composable
fun AuthHeader(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    textAlignment: Alignment.Horizontal = Alignment.Start,
) {
    Column(
        modifier = modifier
            .padding(bottom = 32.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = textAlignment
    ) {
        if (title.isNotEmpty()) {
            Text(
                modifier = Modifier.align(Alignment.Start),
                text = title,
                color = ColorsExtra.solidLight100,
                style = MaterialTheme.typography.headlineSmall
            )
        }
        if (description.isNotEmpty()) {
            // The 8dp gap is added only together with the description, so a lone title gets no
            // extra space.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier.align(Alignment.Start),
                text = description,
                color = ColorsExtra.transparentLight50,
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Each button is composed only when its text is non-empty, and its click passes that text back.
 * For example, primaryButtonText "Continue" calls primaryButtonClick("Continue"). Only the primary
 * button can be disabled, and it then uses the inactive background colour.
 */
@Composable
fun AuthActions(
    modifier: Modifier = Modifier,
    primaryButtonText: String = "",
    primaryButtonClick: (String) -> Unit = {},
    primaryButtonEnabled: Boolean = true,
    secondaryButtonText: String = "",
    secondaryButtonClick: (String) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // One Kumbh Sans style is shared by both buttons so their labels match.
        val kumbhSansStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.W600,
            fontFamily = KumbhSans,
            lineHeight = 20.sp,
        )
        if (primaryButtonText.isNotEmpty()) {
            BaseOutlinedButton(
                onClick = {
                    primaryButtonClick(primaryButtonText)
                },
                enabled = primaryButtonEnabled,
                buttonText = primaryButtonText,
                disabledBackgroundColor = ColorsExtra.solidInactive100,
                borderSize = 6.dp,
                textStyle = kumbhSansStyle
            )
        }
        if (secondaryButtonText.isNotEmpty()) {
            // The 16dp gap comes with the secondary button, so a primary button on its own has no
            // trailing space.
            Spacer(modifier = Modifier.height(16.dp))
            BaseOutlinedButton(
                onClick = {
                    secondaryButtonClick(secondaryButtonText)

                },
                buttonText = secondaryButtonText,
                backgroundColor = Color.Transparent,
                textColor = ColorsExtra.solidLight100,
                textStyle = kumbhSansStyle,
                borderColor = ColorsExtra.solidLight100
            )
        }
    }
}

/**
 * Preview of the terms and privacy footer with no-op handlers.
 */
@PreviewAllScreensLight
@Composable
fun PreviewFooter() {
    AuthFooterTermsAndPolicy(
        onTermsClick = {},
        onPrivacyNoticeClick = {},
        onChildrenPrivacyNoticeClick = {}
    )
}

/**
 * Renders the "need help" text with the help-centre link tagged "support". A click reaches
 * onSupportClick through ClickableLink's tag check.
 */
@Composable
fun AuthFooterHelpCenter(
    onSupportClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val visitHelpCenter = stringResource(R.string.visit_help_center)
    val needHelp = stringResource(R.string.need_help)
    ClickableLink(
        text = needHelp,
        linkText = visitHelpCenter,
        modifier = modifier,
        onLinkClicked = { onSupportClick() },
        tag = "support"
    )
}

/**
 * The sentence is built by substituting the three localized link strings into
 * signup_accept_terms_and_privacy. The same strings are then paired with tags, so each pair
 * matches a piece of termsText exactly.
 */
@Composable
fun AuthFooterTermsAndPolicy(
    onTermsClick: () -> Unit,
    onPrivacyNoticeClick: () -> Unit,
    onChildrenPrivacyNoticeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val terms = stringResource(R.string.terms_of_use)
    val privacyNotice = stringResource(R.string.privacy_notice)
    val childrenPrivacyNotice = stringResource(R.string.children_privacy_notice)
    val termsText = stringResource(
        R.string.signup_accept_terms_and_privacy,
        terms,
        privacyNotice,
        childrenPrivacyNotice
    )

    // Each pair holds the visible link text and its tag. onClickTag below maps these tags back to
    // callbacks, and any other tag matches no branch and is ignored.
    val tags = listOf(
        terms to "terms",
        privacyNotice to "privacy",
        childrenPrivacyNotice to "childrenPrivacy"
    )
    // The links use the same colour as the body text and are marked out by the underline, the 12sp
    // size and the regular Kumbh Sans font.
    val linkStyle = SpanStyle(
        color = ColorsExtra.solidLight40,
        fontSize = 12.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(
            Font(
                R.font.kumbhsans_regular
            )
        ),
        textDecoration = TextDecoration.Underline
    )

    // Body text copies bodySmall and changes only its colour and start alignment.
    val bodyStyle = MaterialTheme.typography.bodySmall.copy(
        color = ColorsExtra.solidLight40,
        textAlign = TextAlign.Start
    )

    DefaultClickableText(
        text = termsText,
        clickableItems = tags,
        modifier = modifier,
        spanStyle = linkStyle,
        bodyStyle = bodyStyle,
        onClickTag = {
            when (it) {
                "terms" -> onTermsClick()
                "privacy" -> onPrivacyNoticeClick()
                "childrenPrivacy" -> onChildrenPrivacyNoticeClick()
            }
        }
    )
}

/**
 * Renders the "wrong address" text followed by a "try again" link tagged "re-send". The tag itself
 * is not passed on, because onTryAgainClick takes no arguments.
 */
@Composable
fun AuthFooterTryAnotherEmail(
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val wrongAddress = stringResource(R.string.wrong_address)
    val tryAgain = stringResource(R.string.try_again)
    ClickableLink(
        text = wrongAddress,
        linkText = tryAgain,
        modifier = modifier,
        onLinkClicked = { onTryAgainClick() },
        tag = "re-send"
    )
}

/**
 * The surrounding text is left at its empty default, so only the localized "done" link is shown,
 * under the default "link" tag.
 */
@Composable
fun DoneTextButton(
    onDoneClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ClickableLink(
        linkText = stringResource(R.string.done),
        modifier = modifier,
        onLinkClicked = { onDoneClick() }
    )
}

/**
 * Wraps DefaultClickableText with a single link. onLinkClicked receives the tag, not the link
 * text, for example "support" from AuthFooterHelpCenter.
 */
@Composable
fun ClickableLink(
    linkText: String,
    onLinkClicked: (String) -> Unit,
    modifier: Modifier = Modifier,
    text: String = "",
    tag: String = "link"
) {
    val items = listOf(linkText to tag)

    DefaultClickableText(
        modifier = modifier,
        text = text,
        clickableItems = items,
        onClickTag = { strTag ->
            if (strTag == tag) {
                onLinkClicked(strTag)
            }
        }
    )
}

/**
 * Sections are spaced by the padding_xl dimension, and the list starts below the
 * auth_spacing_vertical top padding.
 */
@Composable
fun LegalColumn(
    legalItem: LegalItem,
    modifier: Modifier = Modifier,
    onLinkClicked: (String) -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(top = dimensionResource(R.dimen.auth_spacing_vertical)),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_xl)),
    ) {
        val sections = legalItem.sections
        // One lazy item per section index. LegalColumnItemContentLambda returns a function that is
        // called at once with the item scope and that index.
        items(sections.size) { index ->
            LegalColumnItemContentLambda(sections, onLinkClicked)(this, index)
        }
    }
}
