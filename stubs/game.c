/* Stand-in for the game's native library (libgame.so): the engine side that takes XYPay's payment results. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_nt_pay_XYPay_onResult(JNIEnv *env, jclass cls, jint result)
{
    fprintf(stderr, "onResult %d\n", (int) result);
    fflush(stderr);
}
