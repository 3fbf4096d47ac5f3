// Stand-in for the vendor SDK's value supplier (a late-bound string the SDK asks for).
package com.talvefen.sdk.supplier;

public abstract class ValueSupplier {

    public ValueSupplier() {
    }

    public abstract String getValue();
}
