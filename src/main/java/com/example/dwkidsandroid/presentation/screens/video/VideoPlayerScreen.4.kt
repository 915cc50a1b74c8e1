package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.domain.model.content.Show
import com.example.dwkidsandroid.presentation.components.PagerLineIndicators
import com.example.dwkidsandroid.ui.theme.ColorsExtra
import com.google.common.collect.ImmutableList
import kotlinx.coroutines.launch

@Composable
fun VideoPlayerStartFromBeginningState(
    areControlsVisible: Boolean,
    onRecapClick: () -> Unit
) = AnimatedVisibility(
    visible = areControlsVisible,
    enter = slideInHorizontally(),
    exit = slideOutHorizontally()
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 27.dp, bottom = 96.dp),
        contentAlignment = Alignment.BottomStart
    ) {
        OutlinedButton(
            onClick = onRecapClick,
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorsExtra.transparentLight20,
                contentColor = ColorsExtra.solidLight100
            ),
            border = null,
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp)
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.dwk_ic_from_start),
                tint = ColorsExtra.solidLight100,
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                stringResource(R.string.video_player_start_from_beginning),
                color = ColorsExtra.solidLight100
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun VideoLastEpisodePager(
    showsList: ImmutableList<EndOfTheShow.ShowPromo>,
    onPlayFirstEpisodeClick: (Show) -> Unit,
    onViewShowClick: (Show) -> Unit,
    onPromoVideoRequested: (Show) -> Unit
) {
    // The page count is read through a lambda so it follows the current list size. An empty list
    // gives zero pages and nothing is composed.
    val pagerState = rememberPagerState(pageCount = { showsList.size })
    val coroutineScope = rememberCoroutineScope()
    HorizontalPager(
        state = pagerState, modifier = Modifier.fillMaxSize()
    ) { page ->
        val show = showsList[page]
        // Keyed on the show, so the promo request runs each time a page for that show enters
        // composition and again if the page leaves and returns. During a swipe both partly visible
        // pages are composed, so it can fire for a neighbour too.
        LaunchedEffect(show) {
            onPromoVideoRequested(show.show)
        }
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            VideoLastEpisode(
                show.thumbnailUrl,
                show.logoUrl,
                show.trailer,
                { onPlayFirstEpisodeClick(show.show) },
                { onViewShowClick(show.show) }
            )
            // The indicator sits inside each page, so it scrolls with the page. scrollToPage
            // suspends, so it needs the coroutine scope, and it jumps without animating.
            PagerLineIndicators(
                pagerState.pageCount,
                page,
                { coroutineScope.launch { pagerState.scrollToPage(it) } },
                Modifier
                    .padding(end = 24.dp, bottom = 43.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }
}
