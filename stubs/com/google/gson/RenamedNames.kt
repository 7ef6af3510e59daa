// Renamed names of outside libraries (com.google.gson), as R8 left them in the first commit's
// code; each hands on to the real class of the served library.
package com.google.gson

typealias j_2 = com.google.gson.JsonObject
