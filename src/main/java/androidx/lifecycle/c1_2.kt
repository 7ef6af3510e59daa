/*
 * Object implementing e2.a_2.b_2 for Application, with no members of its own.
 */
package androidx.lifecycle

import android.app.Application

object c1_2 : e2.a_2.b_2<Application>
