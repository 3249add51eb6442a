// Stands in for Glide's poolable holder of a SHA-256 MessageDigest for cache keys (a private class
// in Glide) that AppHelper's pool factory creates.
package v1

import java.security.MessageDigest

class f_2(@JvmField val digest: MessageDigest)
