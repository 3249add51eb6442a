package app.functions

/** A handler of three arguments, the shape of the drawer's item click listener (view, item, position). */
interface TripleActionHandler : (Any?, Any?, Any?) -> Any
