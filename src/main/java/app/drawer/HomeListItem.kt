package app.drawer

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem

/** A drawer item, as the drawer hands it to its click listener. */
typealias HomeListItem = IDrawerItem<*>
