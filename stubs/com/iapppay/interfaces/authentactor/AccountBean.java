/*
 * Stand-in for the CoolPad pay SDK's account (a billing service that no registry serves); the project hands null.
 */
package com.iapppay.interfaces.authentactor;

public class AccountBean {
}
