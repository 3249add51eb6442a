// Stands in for a shrunk library interface (not served) that AppHelper declares; the app calls
// none of its members.
package N1

interface a_2
