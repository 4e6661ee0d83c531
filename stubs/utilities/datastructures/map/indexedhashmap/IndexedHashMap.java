// Stand-in for the modelling and solver library VelmeNex uses, which no registry serves.
package utilities.datastructures.map.indexedhashmap;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Map that keeps its keys in insertion order and gives each one a position.
 */
public class IndexedHashMap<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	private ArrayList<K> keys = new ArrayList<K>();

	/**
	 * Puts a value; a new key takes the next position.
	 */
	@Override
	public V put(K key, V value) {
		if (!containsKey(key))
			keys.add(key);
		return super.put(key, value);
	}

	/**
	 * @return the key at position index
	 */
	public K getKeyAt(int index) {
		return keys.get(index);
	}

	/**
	 * @return the value at position index
	 */
	public V getValueAt(int index) {
		return get(keys.get(index));
	}

	/**
	 * @return the position of key, or -1 when absent
	 */
	public int getIndexOf(K key) {
		return keys.indexOf(key);
	}
}
