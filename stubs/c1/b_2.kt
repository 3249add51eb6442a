// Stands in for Lottie's keyframe list of an animation (BaseKeyframeAnimation.KeyframesWrapper is
// package-private), implemented by SubscriptionHelper as the empty list: isEmpty, k (value
// changed at a progress), h (current keyframe), g (start delay progress), d (end progress),
// e (cached value usable at a progress).
package c1

import com.airbnb.lottie.value.Keyframe

interface b_2 {
    fun isEmpty(): Boolean
    fun k(f: Float): Boolean
    fun h(): Keyframe<*>
    fun g(): Float
    fun d(): Float
    fun e(f: Float): Boolean
}
