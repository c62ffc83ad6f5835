// Stand-in for the consent SDK (stubs/android): no form is needed and ads are allowed.
package com.google.android.ump;

public class FormError {
}
