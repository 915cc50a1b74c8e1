/*
 * Builds the birth-year age gate screen: one numeric field inside an AuthForm, with a Next button
 * and a help-center footer. The typed text lives in local Compose state seeded from the year
 * argument. Next and the keyboard Done action both turn it into an Int for onYearSubmitted.
 * Support and exit taps go straight to the caller's callbacks.
 */
package com.example.dwkidsandroid.presentation.screens.auth

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.example.dwkidsandroid.R
import com.example.dwkidsandroid.presentation.components.AuthFooterHelpCenter
import com.example.dwkidsandroid.presentation.components.AuthForm
import com.example.dwkidsandroid.presentation.components.DefaultInputField
import com.example.dwkidsandroid.ui.theme.ColorsExtra

/**
 * Shows the gate prefilled with 2003 and no-op callbacks, so the field starts with text and Next
 * starts enabled.
 */
@Composable
fun PreviewBirth() {
    AuthAgeGate(2003, onYearSubmitted = {}, onCustomerSupportClick = {}, onExit = {  })
}


@Composable
fun AuthAgeGate(
    year: Int = 0,
    onYearSubmitted: (Int) -> Unit,
    onCustomerSupportClick: () -> Unit,
    onExit: (String) -> Unit,
) {
    // Keyed on year, so a different year from the caller resets the field and drops typed text; 0
    // means no prefill, e.g. year 0 gives "" and a disabled Next, while 2003 gives "2003".
    val yearInput = remember(year) { mutableStateOf(if (year != 0) year.toString() else "") }
    val birthLabel = stringResource(R.string.birth_year)
    val ageGateDescription = stringResource(R.string.age_gate_description)
    val nextLabel = stringResource(R.string.next)

    // Next is disabled while the field is empty, so its handler never parses an empty string. The
    // keyboard Done action is not gated by that flag, which is why onDone checks for emptiness
    // itself. A year too long for an Int is as far in the future as Int.MAX_VALUE.
    val submitYear = { year: String -> onYearSubmitted(year.toIntOrNull() ?: Int.MAX_VALUE) }
    // Each edit to yearInput recomposes this call, so primaryButtonEnabled follows the field's
    // emptiness; onExit is handed through unchanged.
    AuthForm(
        title = birthLabel,
        description = ageGateDescription,
        content = {
            DefaultInputField(
                modifier = Modifier.fillMaxWidth(),
                value = yearInput.value,
                label = stringResource(R.string.birth_year),
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done,
                onValueChange = { yearInput.value = it },
                onDone = {
                    if (it.isNotEmpty()) submitYear(it)
                }
            )
        },
        primaryButtonText = nextLabel,
        primaryButtonClick = { submitYear(yearInput.value) },
        primaryButtonEnabled = yearInput.value.isNotEmpty(),
        footer = {
            Spacer(modifier = Modifier.height(32.dp))
            Divider(thickness = Dp.Hairline, color = ColorsExtra.transparentLight20)
            Spacer(modifier = Modifier.height(16.dp))
            AuthFooterHelpCenter(
                onSupportClick = { onCustomerSupportClick() },
                modifier = Modifier.align(Alignment.CenterHorizontally)
            )
        },
        onExit = onExit
    )
}
