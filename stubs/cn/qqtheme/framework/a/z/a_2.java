// Stand-in for the picker library's item-picked listener, kept under the obfuscated name the code writes.
package cn.qqtheme.framework.a.z;

public interface a_2<T> {

    void onPicked(int index, T item);
}
