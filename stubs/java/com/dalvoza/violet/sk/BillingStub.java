package com.dalvoza.violet.sk;

import android.util.Log;

/*
 * Stand-in for the in-app billing service that charges coins for an item; billing is not
 * rebuilt here. Every charge is answered unpaid. Only a test's own call to setPaid makes it
 * answer paid.
 */
class BillingStub {
    private static boolean paid = false;

    static void setPaid(boolean a_paid) {
        paid = a_paid;
    }

    static boolean charge(int a_coins) {
        Log.d("BillingStub", "charge : " + a_coins + ", paid : " + paid);
        return paid;
    }
}
