/*
 * Draws a side navigation drawer with Jetpack Compose. MenuDrawer stacks a coloured header, plain
 * entries and two collapsible groups, and keeps each group's open flag itself. ExpandableItem
 * receives that flag and a toggle callback rather than owning any state, so a group opens or
 * closes only when MenuDrawer flips its variable and recomposes.
 */
package com.prinelio.infodz

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared palette for this file: Bleu fills the header, Rouge tints the entry icons and Fond
 * colours the sheet behind everything.
 */
private val Bleu = Color(0xFF005BBB)
private val Rouge = Color(0xFFD90429)
private val Fond = Color(0xFFF5F7FA)
@Composable
fun MenuDrawer() {
    // Both flags start false, so each group opens collapsed. remember keeps them across
    // recompositions, but not across a configuration change, because rememberSaveable is not used.
    var compagnies by remember { mutableStateOf(false) }
    var ports by remember { mutableStateOf(false) }

    // The sheet takes 82% of the available width, so a 400dp-wide window gives a 328dp drawer.
    ModalDrawerSheet(
        modifier = Modifier.fillMaxWidth(0.82f),
        drawerContainerColor = Fond
    ) {
        DrawerHeader()
        DrawerItem(Icons.Default.Home, "Accueil")
        // The lambda only inverts the flag. Passing both the value and the toggle down keeps the
        // single source of truth here.
        ExpandableItem(Icons.Default.DirectionsCar, "Compagnies maritimes", compagnies, { compagnies = !compagnies }) {
            DrawerSubItem("Algérie Ferries")
            DrawerSubItem("GNL / Gnv Blu")
            DrawerSubItem("Corsica Linea")
            DrawerSubItem("Méga / Henry Esmieu")
        }
        ExpandableItem(Icons.Default.LocationOn, "Ports d'embarquement", ports, { ports = !ports }) {
            DrawerSubItem("Alger")
            DrawerSubItem("Oran")
            DrawerSubItem("Mostaganem")
            DrawerSubItem("Béjaïa")
            DrawerSubItem("Skikda")
            DrawerSubItem("Ghazaouet")
        }

        DrawerItem(Icons.Default.Cloud, "Météo des traversées")
        DrawerItem(Icons.Default.DateRange, "Calendrier Ferries")
        // The weighted spacer absorbs all leftover height and pushes the divider and version text
        // to the bottom. The weight modifier is available because ModalDrawerSheet lays out its
        // content in a column scope.
        Spacer(Modifier.weight(1f))
        Divider()
        Text(
            "Info Algérie DZ\nVersion 1.0",
            modifier = Modifier.padding(20.dp),
            color = Color.Gray,
            fontSize = 13.sp
        )
    }
}
@Composable
fun DrawerHeader() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Bleu)
            .padding(25.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The column fills the width, so CenterHorizontally centres both texts even though the
        // surrounding Box aligns its child to the top start.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                "INFO ALGÉRIE DZ",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "Transport maritime",
                color = Color.White.copy(alpha = 0.85f)
            )
        }
    }
}
@Composable
fun DrawerItem(
    icon: ImageVector,
    title: String
) {
    // With selected fixed at false, no entry ever shows the highlighted state.
    NavigationDrawerItem(
        label = { Text(title, fontWeight = FontWeight.SemiBold) },
        selected = false,
        onClick = {},
        icon = { Icon(icon, contentDescription = null, tint = Rouge) },
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp)
    )
}
@Composable
fun ExpandableItem(
    icon: ImageVector,
    title: String,
    expanded: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // The badge slot shows an up arrow while the group is open and a down arrow while it is
    // closed.
    NavigationDrawerItem(
        label = { Text(title) },
        selected = false,
        onClick = onClick,
        icon = { Icon(icon, null, tint = Rouge) },
        badge = {
            Icon(
                if (expanded)
                    Icons.Default.KeyboardArrowUp
                else
                    Icons.Default.KeyboardArrowDown,
                null
            )
        },
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 3.dp)
    )
    // Sub-items are composed only while expanded is true or while the default exit animation is
    // running. The Column stacks them vertically.
    AnimatedVisibility(expanded) {
        Column {
            content()
        }
    }
}
@Composable
fun DrawerSubItem(title: String) {
    // The clickable modifier comes before the padding, so the touch area and ripple cover the
    // whole full-width row, including the 60dp indent and the vertical padding.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { }
            .padding(
                start = 60.dp,
                top = 10.dp,
                bottom = 10.dp
            ),
        color = Color.DarkGray
    )
}
