/*
 * Declares a Dagger module with no bindings and no @InstallIn.
 */
package com.example.dwkidsandroid.di

import dagger.Module

@Module
class DomainModule
