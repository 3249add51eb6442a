// Stands in for a shrunk Glide engine class (package-private in Glide) that AppHelper's pool
// factory creates for variant 26; only its no-argument constructor is used.
package t1

class w_2
