// Stands in for a shrunk library interface (not served) that SubscriptionHelper declares; the app
// calls none of its members.
package f4

interface a_2
