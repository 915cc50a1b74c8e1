/*
 * Renders a help page. HelpScreen collects HelpViewModel's UI state and lays out a headline, an
 * online-help card and an FAQ list inside a Scaffold. The FAQ list turns each question into an
 * ExpandableTextCard, building two LegalSection entries from the question's fields and passing
 * them to LegalSectionsColumn when the card opens. Each list item holds its own expanded flag in
 * rememberSaveable and passes it down with a toggle callback, so ExpandableTextCard keeps no state
 * of its own. On wide screens the content column is held to a fixed width and centred.
 */
package com.example.dwkidsandroid.presentation.screens.help

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.data.fakedata.FakeHelpQuestion
import com.example.dwkidsandroid.domain.model.content.LegalItem
import com.example.dwkidsandroid.domain.model.content.LegalSection
import com.example.dwkidsandroid.presentation.screens.account.AccountTopAppBar
import com.example.dwkidsandroid.presentation.screens.account.NavigationCard
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Recomposes whenever the view model's uiState emits, but reads only questionList from it. The
 * back and close actions both pop the back stack, so they lead to the same place.
 */
@Deprecated("Could be replaced with WebView")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelpScreen(
    navController: NavController,
    helpViewModel: HelpViewModel,
    isWideScreen: Boolean
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // updates that arrive in the background are picked up only when the screen is visible again.
    val uiState by helpViewModel.uiState.collectAsStateWithLifecycle()
    // Created once per composition and used only when isWideScreen is true.
    val tabletWidthModifier = Modifier.width(510.dp)

    Scaffold(
        modifier = Modifier,
        topBar = {
            AccountTopAppBar(
                onBackClick = { navController.popBackStack() },
                isNavigationIconVisible = true,
                onCloseClick = { navController.popBackStack() }
            )
        },
        containerColor = ColorsExtra.solidDark100,
        content = { scaffoldPadding ->
            val modifier = Modifier
                .padding(scaffoldPadding)
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.account_screen_padding))

            Box(
                modifier = modifier,
                contentAlignment = Alignment.TopCenter
            ) {
                // On wide screens the column is fixed at 510 dp and the Box's TopCenter alignment
                // centres it. Otherwise it spans the full width left after the scaffold and screen
                // padding.
                Column(
                    modifier = if (isWideScreen) tabletWidthModifier else Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    HelpHeadline(
                        titleText = stringResource(R.string.help)
                    )

                    Spacer(
                        modifier = Modifier.height(dimensionResource(R.dimen.padding_xxl))
                    )

                    HelpOnlineSection(
                        titleText = stringResource(R.string.find_help_online),
                        onNextClick = {}
                    )

                    Spacer(
                        modifier = Modifier.height(dimensionResource(R.dimen.padding_xxl))
                    )

                    // The list comes straight from uiState, so an empty list shows only the FAQ
                    // title and its spacer.
                    FaqSection(
                        titleText = stringResource(R.string.faq),
                        questionList = uiState.questionList
                    )
                }
            }
        }
    )
}

/**
 * Keeps the rest of the headlineSmall style and overrides only the font size, to 22 sp.
 */
@Composable
fun HelpHeadline(
    titleText: String,
    modifier: Modifier = Modifier
) {
    Text(
        modifier = modifier,
        text = titleText,
        color = ColorsExtra.solidLight100,
        style = MaterialTheme.typography.headlineSmall.copy(fontSize = 22.sp)
    )
}

/**
 * Stacks the section title, an xl spacer and the help centre card. The click callback is wrapped
 * and forwarded unchanged.
 */
@Composable
fun HelpOnlineSection(
    titleText: String,
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = titleText,
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_xl)))

        HelpCentreCard(onNextClick = { onNextClick() })
    }
}

/**
 * Passes the title, click lambda, modifier and icon to NavigationCard by position, so their order
 * must match that function's parameter list.
 */
@Composable
fun HelpCentreCard(
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val painter = painterResource(id = R.drawable.ic_snow_star)
    val title = stringResource(R.string.help_center)

    NavigationCard(title, { onNextClick() }, modifier, painter)
}

@Composable
fun FaqSection(
    titleText: String,
    questionList: List<FakeHelpQuestion>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = titleText,
            color = ColorsExtra.solidLight100,
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_xl)))

        HelpQuestionsColumn(questionList = questionList)
    }
}

/**
 * Keys items by title. A lazy list needs unique keys, so two questions with the same title would
 * break it. The key also ties each saved expanded flag to its question, so the flag moves with the
 * question if the list is reordered.
 */
@Composable
fun HelpQuestionsColumn(
    questionList: List<FakeHelpQuestion>,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.padding_xl))
    ) {
        items(
            items = questionList,
            key = { it.title }
        ) { item ->
            // Each question keeps its own expanded state, saved while it is scrolled out of view
            var isExpanded by rememberSaveable { mutableStateOf(false) }

            // The first section is a SECONDARY_TITTLE heading made from bodyTitle, with no
            // details. The second is a TEXT section that carries bodyText both as its own text and
            // as its single detail entry.
            ExpandableTextCard(
                title = item.title,
                sections = listOf(
                    LegalSection(LegalItem.Type.SECONDARY_TITTLE, item.bodyTitle, emptyList()),
                    LegalSection(LegalItem.Type.TEXT, item.bodyText, listOf(LegalSection.LegalSectionDetail(item.bodyText)))
                ),
                isExpanded = isExpanded,
                onExpanded = { isExpanded = it },
                onLinkClicked = {}
            )
        }
    }
}

/**
 * Stateless. Tapping the card or the arrow calls onExpanded(!isExpanded), and the card changes
 * only when the caller feeds the new value back. For example, a collapsed card (false) is tapped,
 * onExpanded(true) fires, the caller stores true, and on recomposition the arrow points up and the
 * sections appear.
 */
@Composable
fun ExpandableTextCard(
    title: String,
    sections: List<LegalSection>,
    modifier: Modifier = Modifier,
    isExpanded: Boolean,
    onExpanded: (Boolean) -> Unit,
    onLinkClicked: (String) -> Unit
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onExpanded(!isExpanded) },
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(
            containerColor = ColorsExtra.solidLight10
        ),
        border = BorderStroke(
            width = dimensionResource(R.dimen.border_m),
            color = ColorsExtra.transparentLight20
        )
    ) {
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(dimensionResource(R.dimen.padding_xl)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title all width the spacer and the 20 dp icon don't use. Long
            // titles therefore wrap instead of pushing the arrow out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = title,
                color = ColorsExtra.solidLight100,
                style = MaterialTheme.typography.bodyLarge.copy(lineHeight = 20.sp)
            )

            Spacer(Modifier.width(dimensionResource(R.dimen.padding_l)))

            // The button handles its own taps, so a tap on the arrow does not also reach the
            // card's clickable. Both paths produce the same single toggle.
            IconButton(
                onClick = { onExpanded(!isExpanded) },
                modifier = Modifier.size(20.dp)
            ) {
                // The arrow points up while the card is expanded and down while it is collapsed.
                // It mirrors isExpanded only and holds no state.
                Icon(
                    imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    tint = ColorsExtra.solidLight100
                )
            }
        }
        // Inside the Card's column scope, AnimatedVisibility defaults to fading and expanding
        // vertically when it appears and to fading and shrinking when it hides. The sections stay
        // out of the composition while the card is collapsed.
        AnimatedVisibility(
            visible = isExpanded
        ) {
            LegalSectionsColumn(
                sections = sections,
                onLinkClicked = onLinkClicked
            )
        }
    }
}
