/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talvefen.hmjd.gasfurnace.ui.adapter;

class Placeholder {
}
