package com.example.dwkidsandroid.presentation.screens.video

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.BaseOutlinedButton
import com.example.dwkidsandroid.presentation.components.CardPlayButton
import com.example.dwkidsandroid.ui.theme.ColorsExtra

// Last-episode overlay: a background image, a logo, and the play and view-show buttons.
@Composable
fun VideoLastEpisode(
    backgroundImageUrl: String,
    logoUrl: String,
    promoVideoUrl: String,
    onPlayFirstEpisodeClick: () -> Unit,
    onViewShowClick: () -> Unit
){
    // The brush is remembered so the gradient is not rebuilt on every recomposition. It has no
    // keys because every stop is a constant.
    val brush = remember {
        // Stops run from 0 to 1 in ascending order. The top and bottom 30% fade from dark to clear
        // and the middle 40% stays clear, so the logo and buttons at the bottom stay readable on
        // any background image.
        Brush.verticalGradient(0f to ColorsExtra.transparentDark80,0.3f to Color.Transparent, 0.7f to Color.Transparent,1.0f to ColorsExtra.transparentDark80)
    }
    // Container for background and content: box lets us overlay brush behind things easily
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // the promo video URL is only read here, not used
        promoVideoUrl.length
        // ImageRequest.Builder needs a Context, taken here from the composition.
        val context = LocalContext.current
        //for loading imageUrl into an Image CompoSable

        val imageLoader = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(data = backgroundImageUrl)
                .build()
        )

        // A null description marks the background as decorative for accessibility. Crop fills the
        // whole screen and trims the edges when the image's aspect ratio differs.
        Image(painter = imageLoader,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        //for the brush to our image
        Box(
            modifier= Modifier
                .fillMaxSize()
                .background(brush)
        ) {
            // our positioned logo and buttons for the show
            Column(
                modifier= Modifier
                    .padding(bottom = 43.dp, start=34.dp)
                    .fillMaxHeight()
                    .wrapContentWidth()
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally) {

                //for loading logoUrl into an Image component
                val imageLoader = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(data = logoUrl)
                        .build()
                )
                //for show's logo image
                Image(
                    painter = imageLoader,
                    contentDescription= "show logo",
                    modifier= Modifier
                        .size(128.dp),
                    contentScale = ContentScale.Crop
                )

                //for space between the logo and plays/view show button
                Spacer(
                    modifier = Modifier
                        .height(24.dp)
                )

                //for our plays/view show buttons
                Row(
                    modifier=Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment=Alignment.Top) {

                    // The buttons take 184 + 8 + 132 = 324dp, plus the column's 34dp start
                    // padding, so the row needs about 358dp of width. isLoading is fixed at false,
                    // so this button never shows a loading state here.
                    CardPlayButton(
                        modifier= Modifier
                            .padding(end=8.dp)
                            .height(48.dp)
                            .width(184.dp),
                        isLoading = false,
                        text = stringResource(R.string.play_1_episode),
                        onClick = onPlayFirstEpisodeClick)

                    // This uses the same 48dp height as the play button so both line up in the
                    // top-aligned row.
                    BaseOutlinedButton(
                        modifier= Modifier
                            .height(48.dp)
                            .width(132.dp),
                        filledColor = ColorsExtra.transparentLight20,
                        filledTextColor = ColorsExtra.solidLight100,
                        text=stringResource(R.string.view_show),
                        onButtonClick = onViewShowClick,
                        filledTextStyle = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
