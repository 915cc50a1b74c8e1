/*
 * Compose building blocks for an episode details screen. ShowTrailerOverlay layers caller-supplied
 * player content under a gradient with a preview image, a progress bar, a label and a close app
 * bar. EpisodeCard (vertical, phone) and TabletEpisodeCard (horizontal) both build a thumbnail
 * from the same parts: ShowEpisodeBannerText, CardTransparentPlayButton, EpisodeFlag and a
 * progress indicator, each shown or hidden by its parameters. No state is kept here; everything is
 * drawn from parameters, resources and ColorsExtra, and card and play-button taps both go to the
 * same onCardClick callback.
 */
package com.example.dwkidsandroid.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Because isTrailerPlaying and isWideScreen are both false, this preview shows only the dark
 * surface, the gradient and the app bar; the 0.3 progress and the image URL are never used.
 */
@Preview
@Composable
fun PreviewTrailerOverlay(){
    ShowTrailerOverlay(
        0.3f,
        "",
        isTrailerPlaying = false,
        isWideScreen = false,
        onClose = {}
    ) {}
}
/**
 * Box children draw in declaration order, so the stack from bottom to top is: the content inside a
 * dark Surface, then a gradient layer holding the preview image, the progress bar, the label and
 * finally the app bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowTrailerOverlay(
    trailerProgressPosition: Float,
    trailerPreviewImageUrl:String,
    isTrailerPlaying:Boolean,
    isWideScreen: Boolean,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    content: @Composable () -> Unit
) {

    // Remembered so the Brush is built once and not on every recomposition. It stays transparent
    // down to 70% of the height and reaches solidDark100 at the bottom, darkening only the lowest
    // 30% behind the bar and label.
    val gradient = remember {
        Brush.verticalGradient(
            0.7f to Color.Transparent,
            1f to ColorsExtra.solidDark100
        )
    }

    // The overlay's height depends only on the wide-screen flag: 379dp on wide screens and 221dp
    // otherwise; the width always fills the parent.
    val videoPlayerHeight = if(isWideScreen) 379.dp else 221.dp
    Box(
        modifier = modifier
            .height(videoPlayerHeight)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {

        // The dark Surface fills the whole Box, so any area the content leaves uncovered shows
        // solidDark100, matching the end colour of the gradient.
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = ColorsExtra.solidDark100
        ) {
            content()
        }

        // Declared after the Surface, so this gradient layer and everything inside it draw on top
        // of the player content.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(gradient),
            contentAlignment = Alignment.TopStart){

            // The preview image appears only on wide screens while the trailer is not playing. It
            // is a 150dp square at the bottom centre, raised 24dp, and is loaded asynchronously
            // through Coil from the given URL.
            if(!isTrailerPlaying && isWideScreen){
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(trailerPreviewImageUrl)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 24.dp)
                        .size(150.dp)
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.FillWidth,
                )
            }

            // linear progress
            if(isTrailerPlaying){
                // progress is passed straight through as a fraction, for example 0.3 fills 30% of
                // the width. The bar is a 2dp strip along the bottom edge.
                LinearProgressIndicator(
                    progress = trailerProgressPosition,
                    modifier = Modifier
                        .height(2.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
                    color = ColorsExtra.solidRed100,
                    trackColor = ColorsExtra.transparentLight20,
                )

                // Shown only while playing, inset 12dp from the left and 16dp from the bottom so
                // it sits just above the progress strip.
                Text(
                    text = stringResource(id = R.string.trailer),
                    modifier = Modifier
                        .padding(start = 12.dp, bottom = 16.dp)
                        .align(Alignment.BottomStart),
                    color = ColorsExtra.solidLight100,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // Placed last so it draws above everything else. The transparent container lets the
            // video show through, and the close icon forwards to onClose.
            AppBar(
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent,
                    titleContentColor = Color.White,
                    actionIconContentColor = Color.White
                ),
                navigationIconVector = Icons.Default.Close,
                onClose = onClose
            )
        }
    }
}

/**
 * Renders the premium variant, which also shows the image badge.
 */
@Preview
@Composable
fun PreviewEpisodeFlag() {
    EpisodeFlag(false)
}

/**
 * A free episode gets a light badge with dark text. Otherwise the badge is teal with light text
 * and has an image drawn at its top-left.
 */
@Composable
fun EpisodeFlag(
    isFree: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {

        // Modifier order matters: the first padding (21dp start, 14dp top) sits outside the
        // background and shifts the badge away from the Box corner. This leaves room for the
        // premium image to overlap its top-left. The second padding is the inner space between the
        // badge edge and the text.
        Text(
            text = if (isFree) stringResource(id = R.string.episode_free_flag) else stringResource(
                id = R.string.episode_premium_flag
            ),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(start = 21.dp, top = 14.dp)
                .background(
                    color = if (isFree) ColorsExtra.solidLight100 else ColorsExtra.solidTeal,
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(horizontal = 6.dp, vertical = 2.dp),
            style = MaterialTheme.typography.labelMedium.copy(
                color = if (isFree) ColorsExtra.solidDark100 else ColorsExtra.solidLight100,
                fontWeight = FontWeight.W600
            )
        )

        // Declared after the Text, so the 60x24dp image draws over the badge's offset corner.
        if (!isFree) {
            Image(
                painter = painterResource(id = R.drawable.img_magic),
                contentDescription = "adventure",
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .width(60.dp)
                    .height(24.dp)
            )
        }
    }
}

/**
 * The phone card is a bordered, rounded column: a 190dp thumbnail area, then a 12dp gap, then a
 * row with the title and description on the left and the episode-number box on the right.
 */
@Composable
fun EpisodeCard(
    episodeImage: Painter,
    episodeBannerText: String,
    tagLine: String,
    episodeTitle: String,
    episodeShortDescription: String,
    episodeNo: String,
    progressPosition: Float,
    onCardClick:() -> Unit,
    isFree: Boolean,
    modifier: Modifier = Modifier
) {
    // The background and border share the 8dp corner radius. The padding comes after them, so it
    // insets the content (6dp on three sides, 12dp at the bottom) inside the drawn frame.
    Column(
        modifier = modifier
            .wrapContentSize()
            .fillMaxWidth()
            .background(
                color = ColorsExtra.solidLight8,
                RoundedCornerShape(8.dp)
            )
            .border(
                width = Dp.Hairline,
                color = ColorsExtra.transparentLight20,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 6.dp, top = 6.dp, end = 6.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Box(
            modifier = Modifier
                .height(190.dp)
                .fillMaxWidth()
                .background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {

            // The whole thumbnail card is clickable, and so is the play button drawn over it; both
            // call onCardClick.
            Card(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable {
                        onCardClick.invoke()
                    }, shape = RoundedCornerShape(4.dp)) {

                // The banner is declared before the image, but its zIndex(3f) draws it above the
                // image anyway.
                Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.TopStart) {

                    ShowEpisodeBannerText(episodeBannerText)



                    Image(
                        painter = episodeImage,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )


                }
            }

            // startY and endY are in pixels, not dp, and this Brush is rebuilt on every
            // recomposition. For example, at density 3.0 the 190dp box is 570px tall, so it stays
            // clear down to 200px and reaches full dark at 560px, near the bottom.
            val gradient = Brush.verticalGradient(
                colors = listOf(
                    Color.Transparent,
                    ColorsExtra.solidDark100
                ),
                startY = 200f,
                endY = 560f
            )



            // This overlay covers the card, so the play button and progress bar sit above the
            // thumbnail and its gradient.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(gradient),
                contentAlignment = Alignment.TopStart
            ) {
                CardTransparentPlayButton(
                    Modifier
                        .align(Alignment.Center), onCardClick = {onCardClick.invoke()})

                // A progress of 0 means the episode has not been started, so the bar is left out
                // entirely rather than drawn empty.
                if (progressPosition > 0f)
                    LinearProgressIndicator(
                        progress = progressPosition,
                        modifier = Modifier
                            .height(2.dp)
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter),
                        color = ColorsExtra.solidRed100,
                        trackColor = ColorsExtra.transparentLight20,
                    )
            }
            // Added last in the 190dp Box, so the flag draws above the gradient, pinned to the
            // bottom-right corner with an 8dp inset.
            EpisodeFlag(
                isFree = isFree,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp),
            )

        }
        Spacer(modifier = Modifier.height(12.dp))
       // SpaceBetween with a weight(1f) text column lets the title and description take all the
       // leftover width, while the episode-number box keeps its natural size at the right.
       Row(
           modifier = Modifier
               .fillMaxWidth()
               .padding(horizontal = 8.dp),
           horizontalArrangement = Arrangement.SpaceBetween,
           verticalAlignment = Alignment.Top
       ) {
           Column(
               modifier = Modifier.weight(1f),
               verticalArrangement = Arrangement.Top,
               horizontalAlignment = Alignment.Start
           ){
               Text(
                   text = episodeTitle,
                   color = ColorsExtra.solidLight100,
                   style = MaterialTheme.typography.titleMedium
               )
               Spacer(modifier = Modifier.height(4.dp))
               Text(
                   text = episodeShortDescription,
                   color = ColorsExtra.transparentLight50,
                   style = MaterialTheme.typography.bodySmall
               )
           }

           Spacer(modifier = Modifier.width(8.dp))

           // The episode number is formatted into the episode_short string resource.
           ShowDetailsSmallBox(
               bodyText = stringResource(id = R.string.episode_short, episodeNo),
               textColor = ColorsExtra.transparentLight80,
               backgroundColor = ColorsExtra.transparentDark50
           )
       }


    }

}

/**
 * An empty banner text renders nothing. Otherwise a full-width, centred red tab with rounded
 * bottom corners is shown, and its zIndex(3f) puts it above siblings that keep the default zIndex.
 */
@Composable
private fun ShowEpisodeBannerText(episodeBannerText: String) {

    if (episodeBannerText.isNotEmpty())
        Box(
            modifier = Modifier
                .background(Color.Transparent)
                .fillMaxWidth()
                .wrapContentHeight()
                .zIndex(3f), contentAlignment = Alignment.Center
        ) {
            Text(
                text = episodeBannerText,
                modifier = Modifier
                    .background(
                        color = ColorsExtra.solidRed100,
                        shape = RoundedCornerShape(bottomStart = 2.dp, bottomEnd = 2.dp)
                    )
                    .wrapContentSize()
                    .padding(horizontal = 6.dp, vertical = 2.dp)
                    .align(Alignment.Center),
                color = ColorsExtra.solidLight100,
                style = MaterialTheme.typography.labelMedium,
                textAlign = TextAlign.Center,
            )
        }

}


/**
 * The tablet layout is a row: on the left, a fixed 200x112dp thumbnail with its optional progress
 * row; after a 31dp gap, a text column with the numbered title, the description and the duration.
 */
@Composable
fun TabletEpisodeCard(
    episodeImage: Painter,
    episodeTitle: String,
    episodeBannerText: String,
    tagLine: String,
    remainingMinutes: Long,
    durationMinutes: Long,
    episodeShortDescription: String,
    episodeNo: String,
    progressPosition: Float,
    onCardClick: () -> Unit,
    isFree: Boolean,
    modifier: Modifier = Modifier,
) {
   Row (modifier = modifier
       .wrapContentHeight()
       .fillMaxWidth(),horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
       Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

           Box(
               modifier = Modifier,
               contentAlignment = Alignment.TopStart
           ) {

               // The fixed 200x112dp size also sets the width of the progress row below, so the
               // two line up.
               Card(
                   modifier = Modifier
                       .height(112.dp)
                       .width(200.dp)
                       .clickable {
                           onCardClick.invoke()
                       }, shape = MaterialTheme.shapes.extraSmall) {

                   Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {

                       ShowEpisodeBannerText(episodeBannerText)



                       Image(
                           painter = episodeImage,
                           contentDescription = null,
                           modifier = Modifier
                               .fillMaxSize(),
                           contentScale = ContentScale.Crop,
                       )


                   }
               }

               // Unlike the phone card, the play button here is forced to 32dp and centred on the
               // Box that wraps the thumbnail.
               CardTransparentPlayButton(Modifier
                   .size(32.dp)
                   .align(Alignment.Center), onCardClick = {onCardClick.invoke()})

               // The Box wraps only the card, so BottomEnd places the flag 8dp inside the
               // thumbnail's bottom-right corner.
               EpisodeFlag(
                   isFree = isFree,
                   modifier = Modifier
                       .align(Alignment.BottomEnd)
                       .padding(8.dp),
               )
           }


           // Shown only once playback has started. The 127dp bar and a weight(1f) spacer push the
           // minutes-left text to the right edge of the 200dp row.
           if (progressPosition > 0f) {
               Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.detail_horizontal_progress_padding)))
               Row(modifier = Modifier
                   .wrapContentHeight()
                   .width(200.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

                   LinearProgressIndicator(
                       progress = progressPosition,
                       modifier = Modifier
                           .height(2.dp)
                           .width(127.dp),
                       color = ColorsExtra.solidRed100,
                       trackColor = ColorsExtra.transparentLight20,
                   )

                   Spacer(modifier = Modifier.weight(1f))

                   // remainingMinutes is formatted into the min_left resource string.
                   Text(
                       text = stringResource(id = R.string.min_left, remainingMinutes),
                       color = ColorsExtra.solidLight100,
                       style = MaterialTheme.typography.bodySmall
                   )
               }
           }

           }

       Spacer(modifier = Modifier.width(31.dp))
       Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
           // The episode number and title are merged through one format resource, unlike the phone
           // card, which shows the number in a separate box.
           Text(text = stringResource(id = R.string.episode_with_number_prefix, episodeNo, episodeTitle), color = ColorsExtra.solidLight100, style = MaterialTheme.typography.titleMedium)
           Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.detail_horizontal_text_padding)))
           Text(text = episodeShortDescription, color = ColorsExtra.solidLight80, style = MaterialTheme.typography.bodySmall)
           Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.detail_horizontal_text_padding)))
           // durationMinutes is formatted into the duration_min resource.
           Text(text = stringResource(id = R.string.duration_min, durationMinutes), color = ColorsExtra.solidLight40, style = MaterialTheme.typography.bodySmall)
       }
   }
}

/**
 * Clip comes before background, so the fill follows the 4dp rounded shape. The padding after them
 * keeps the text 8dp from the sides and 2dp from the top and bottom.
 */
@Composable
fun ShowDetailsSmallBox(
    bodyText: String,
    modifier: Modifier = Modifier,
    textColor: Color = Color.White,
    backgroundColor: Color = Color.DarkGray
) {

   Box(
       modifier = modifier
           .clip(RoundedCornerShape(4.dp))
           .background(backgroundColor)
           .padding(start = 8.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
       contentAlignment = Alignment.TopStart
   ) {

       Text(
           text = bodyText,
           color = textColor,
           style = MaterialTheme.typography.bodySmall
       )
   }

}

/**
 * Previews the box with its default white-on-dark-gray colours.
 */
@Preview()
@Composable
fun SmallBox(){

   ShowDetailsSmallBox("TV-14")

}
