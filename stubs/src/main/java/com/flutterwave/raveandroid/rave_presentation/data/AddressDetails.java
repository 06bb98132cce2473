// Stand-in for Flutterwave's AddressDetails (rave_presentation.data).
package com.flutterwave.raveandroid.rave_presentation.data;

public class AddressDetails {
    public final String streetAddress;
    public final String city;
    public final String state;
    public final String zipCode;
    public final String country;

    public AddressDetails(String streetAddress, String city, String state, String zipCode, String country) {
        this.streetAddress = streetAddress;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.country = country;
    }
}
