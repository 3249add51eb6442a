// Stands in for a shrunk library interface (not served) that AppHelper declares; the app calls
// none of its members.
package q2

interface c_2
