package com.example.dwkidsandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.example.dwkidsandroid.stubs.server.BackendStandIn
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The program's start (README), not a test: it asserts nothing and runs only when the system
 * property app.start is set. It starts the backend stand-in with the app's base URL pointed at it,
 * launches MainActivity from the launcher intent (app.start=launcher) or from a deep link
 * (app.start=<uri>), lets the splash finish and home load, writes a screenshot to
 * target/app-start.png and prints the texts on screen and the analytics events the stand-in received.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val start = System.getProperty("app.start") ?: return
        val backend = BackendStandIn().startForApp()
        val intent = if (start.contains("://")) {
            Intent(Intent.ACTION_VIEW, Uri.parse(start))
        } else {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        }.setClassName(
            ApplicationProvider.getApplicationContext<android.content.Context>(),
            "com.example.dwkidsandroid.presentation.MainActivity"
        )
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            // The splash plays on the compose clock; home's feed arrives from the stand-in.
            repeat(60) {
                compose.mainClock.advanceTimeBy(100)
                Thread.sleep(50)
                compose.waitForIdle()
            }
            val screenshot = File("target/app-start.png")
            // The window's views drawn into a bitmap (Robolectric commits no frames for captureToImage).
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                screenshot.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            }
            println("Screenshot: ${screenshot.absolutePath}")
            println("Texts on screen:")
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes()
                .flatMap { it.config[SemanticsProperties.Text] }
                .forEach { println("  ${it.text}") }
            println("Analytics events at the stand-in:")
            backend.analyticsEvents.forEach { println("  ${it.name} ${it.context}") }
        }
        backend.shutdown()
    }
}
