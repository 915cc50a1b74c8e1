/*
 * Shows the legal screen from a view model's UI state, which is collected with lifecycle
 * awareness. Once loading ends, the policies appear in a column: a do-not-sell card that opens a
 * fixed web form, then one expandable card per policy. Every link click goes to the platform URI
 * handler. RichLegalText turns a section's details into text and link pairs for a clickable text
 * component, and an empty link marks plain text.
 */
package com.example.dwkidsandroid.presentation.screens.legal

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.content.LegalSection
import com.example.dwkidsandroid.domain.model.content.LegalSection.LegalSectionDetail.LegalDetailLink
import com.example.dwkidsandroid.presentation.components.DefaultClickableText
import com.example.dwkidsandroid.presentation.screens.account.AccountTopAppBar
import com.example.dwkidsandroid.presentation.screens.account.NavigationCard
import com.example.dwkidsandroid.presentation.screens.help.ExpandableTextCard
import com.example.dwkidsandroid.ui.theme.ColorsExtra

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LegalScreen(
    navController: NavController,
    legalViewModel: LegalViewModel,
    isWideScreen: Boolean,
) {
    // Collection pauses while the lifecycle is below started, so the shown state only updates
    // while the screen is visible.
    val legalState by legalViewModel.uiState.collectAsStateWithLifecycle()
    // The fixed 510dp width is added only on wide screens; narrow screens fill the available
    // width.
    val widthModifier = Modifier.width(510.dp)

    // Close and back both pop the back stack, so the two icons lead to the same place.
    Scaffold(
        modifier = Modifier,
        topBar = {
            AccountTopAppBar(
                onCloseClick = { navController.popBackStack() },
                isNavigationIconVisible = true,
                onBackClick = { navController.popBackStack() },
            )
        },
        containerColor = ColorsExtra.solidDark100,
    ) { innerPadding ->
        Crossfade(
            targetState = legalState.isLoading,
            animationSpec = tween(1500),
            label = "legal-loading",
        ) { isLoading ->
            // Policies are only shown once loading has finished
            if (!isLoading) {
                // Inner padding is applied before the optional width, so the column stays clear of
                // the top bar in both layouts.
                LegalPoliciesColumn(
                    policyList = legalState.policyList,
                    modifier = Modifier.padding(innerPadding).then(if (isWideScreen) widthModifier else Modifier),
                )
            }
        }
    }
}

@Composable
internal fun LegalHeadline(
    titleText: String,
    modifier: Modifier = Modifier
) {
    // Only the font size is overridden (22sp); the other headline typography settings are kept.
    Text(
        text = titleText,
        style = MaterialTheme.typography.headlineSmall.copy(fontSize = 22.sp),
        color = ColorsExtra.solidLight100,
        modifier = modifier,
    )
}

@Composable
internal fun LegalPoliciesColumn(
    policyList: List<LegalItem>,
    modifier: Modifier = Modifier,
) {
    // One URI handler is read per composition and shared by the do-not-sell card and all policy
    // links.
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_xl))
    ) {
        // DO NOT SELL CARD
        NavigationCard(
            bodyText = stringResource(R.string.legal_dont_sell),
            onClick = { uriHandler.openUri("https://privacyportal.onetrust.com/webform/YOUR_ORGANIZATION_ID/YOUR_WEBFORM_ID") },
            showNextArrow = true,
        )
        // COLLAPSIBLE POLICY CARDS
        policyList.forEach { item ->
            var expandedState by remember { mutableStateOf(false) }
            // An expanded card takes weight(1f), sharing the leftover column height with other
            // expanded cards, while collapsed cards keep at least 56dp. The remembered state is
            // tied to the card's position in the loop, so it follows the list index, not the item.
            ExpandableTextCard(
                title = item.title,
                sections = item.sections,
                modifier = if (expandedState) Modifier.weight(1f) else Modifier.heightIn(min = 56.dp),
                isExpanded = expandedState,
                onExpanded = { expandedState = it },
                onLinkClicked = { link -> uriHandler.openUri(link) },
            )
        }
    }
}

@Composable
internal fun RichLegalText(
    legalSection: LegalSection,
    onLinkClicked: (String) -> Unit,
    color: Color,
    style: TextStyle,
) {
    val currentStyle = style.copy(color = color)
    // Each detail becomes a pair of its text and link, and non-link details get an empty link; for
    // example, "see" (plain) and "here" (link x) become ("see", "") and ("here", "x").
    val tupleList = legalSection.details.map {
        it.text to (if (it.type is LegalDetailLink) {
            it.type.link
        } else ""
                )
    }
    // The non-clickable prefix is empty, so all text comes from the pairs, and link parts are
    // underlined. Clicks on parts with an empty link are ignored. The click lambda is remembered
    // per onLinkClicked, so it is rebuilt only when that callback changes.
    DefaultClickableText(
        nonClickablePartOfText = "",
        clickablePartsOfText = tupleList,
        accentStyle = currentStyle.toSpanStyle().copy(textDecoration = TextDecoration.Underline),
        mainStyle = currentStyle,
        onClickAction = remember(onLinkClicked) { { linkPart -> if (linkPart.isNotEmpty()) onLinkClicked(linkPart) } }
    )
}
