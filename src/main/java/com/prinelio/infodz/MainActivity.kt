package com.prinelio.infodz

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.rememberDrawerState

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No screen of the app exists yet: the menu opens over an empty content.
        setContent {
            ModalNavigationDrawer(
                drawerContent = { MenuDrawer() },
                drawerState = rememberDrawerState(DrawerValue.Open)
            ) {}
        }
    }
}
