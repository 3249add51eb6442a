// Stands in for the shrunk AdMob SDK class (AdMob is not rebuilt) that owns an AppHelper made by
// AppHelper(owner); only its type is used.
package n2

class e_2
