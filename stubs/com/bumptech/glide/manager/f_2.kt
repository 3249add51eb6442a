// Stands in for Glide's FrameWaiter (package-private in Glide 4.16): f registers an activity to
// wait for its first frame; SubscriptionHelper implements it as doing nothing.
package com.bumptech.glide.manager

import android.app.Activity

interface f_2 {
    fun f(activity: Activity?)
}
