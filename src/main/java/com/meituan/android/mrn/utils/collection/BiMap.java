package com.meituan.android.mrn.utils.collection;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * A simple bi-directional {@link Map} that keeps a reverse map from values to keys.
 *
 * @param <K> the key type
 * @param <V> the value type
 */
public final class BiMap<K, V> extends ForwardingMap<K, V> implements Map<K, V> {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The shown constructors only ever set this to null.
   */
  public BiMap<V, K> inverse;
  /**
   * The second, reverse {@link Map} we internally maintain.
   */
  public Map<V, K> reverseMap;

  public static <K, V> BiMap<K, V> create() {
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10585730)) {
      return (BiMap<K, V>) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10585730);
    }
    return new BiMap<K, V>();
  }

  /**
   * Create a new bi-directional map.
   */
  public BiMap() {
// Both directions start as empty HashMaps, so null keys and null values are accepted.
this(new BackingMaps<K, V>());
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8138724)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8138724);
    }
  }

  /**
   * Create a new instance backed by the forward and reverse {@link Map}s that the given factory creates.
   *
   * @param backingMaps the factory of the backing maps
   */
  private BiMap(BackingMaps<K, V> backingMaps) {
this(backingMaps.createForwardMap(), backingMaps.createReverseMap(), null);
    if (PatchProxy.isSupport(new Object[]{backingMaps}, this, changeQuickRedirect, 11009320)) {
      PatchProxy.accessDispatch(new Object[]{backingMaps}, this, changeQuickRedirect, 11009320);
    }
  }

  /**
   * Create a new instance consisting of the two given {@code forward} and {@code reverse} {@link Map}s.
   *
   * @param forward the forward {@link Map} to use
   * @param reverse the reverse {@link Map} to use
   * @param inverse ignored; the inverse view is left unset
   */
  private BiMap(Map<K, V> forward, Map<V, K> reverse, BiMap<V, K> inverse) {
// The forward map is handed to ForwardingMap. The reverse map must hold exactly the inverted
// entries of forward for lookups in both directions to agree.
super(forward);
    if (PatchProxy.isSupport(new Object[]{forward, reverse, null}, this, changeQuickRedirect, 3441052)) {
      PatchProxy.accessDispatch(new Object[]{forward, reverse, null}, this, changeQuickRedirect, 3441052);
      return;
    }
    reverseMap = reverse;
    this.inverse = null;
  }

  /**
   * Looks the value up as a key of the reverse map.
   */
  @Override
  public final boolean containsValue(Object value) {
    if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, 1169562)) {
      return (boolean) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, 1169562);
    }
    // Looks the value up directly as a reverse key instead of scanning the forward values.
    return reverseMap.containsKey(value);
  }

  /**
   * Puts the mapping into both the forward and the reverse map.
   *
   * <p>If the key was already mapped, the reverse mapping of its old value is removed
   * to keep the bi-directional map consistent.</p>
   */
  @Override
  public final V put(K key, V value) {
    if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, 8597011)) {
      return (V) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, 8597011);
    }
    // For put("a", 1) then put("a", 2): forward holds a to 2, 1 is dropped from reverse, reverse
    // holds 2 to a, and 1 is returned.
    V oldValue = delegate.put(key, value);

    if (oldValue != null) {
      // remove stale entries
      reverseMap.remove(oldValue);
    }

    // Values are expected to be unique. Putting a value already held under another key repoints
    // its reverse entry to the new key, while forward keeps both keys.
    reverseMap.put(value, key);

    return oldValue;
  }

  /**
   * Removes the mapping from both the forward and the reverse map.
   */
  @Override
  public final V remove(Object key) {
    if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 16148325)) {
      return (V) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 16148325);
    }
    V oldValue = delegate.remove(key);

    // remove reverse mapping from value
    reverseMap.remove(oldValue);

    return oldValue;
  }

  /**
   * Puts every entry of the given map through {@link #put(Object, Object)}.
   *
   * @param map the map to add
   */
  @Override
  public final void putAll(Map<? extends K, ? extends V> map) {
    if (PatchProxy.isSupport(new Object[]{map}, this, changeQuickRedirect, 10232419)) {
      PatchProxy.accessDispatch(new Object[]{map}, this, changeQuickRedirect, 10232419);
      return;
    }
    // Going through put keeps the reverse map in step. Entries apply in the argument's iteration
    // order.
    for (Entry<? extends K, ? extends V> entry : map.entrySet()) {
      put(entry.getKey(), entry.getValue());
    }
  }

  /**
   * Clears both the forward and the reverse map.
   */
  @Override
  public final void clear() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5330733)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5330733);
      return;
    }
    // Both maps are cleared together; otherwise containsValue would report values whose keys are
    // gone.
    delegate.clear();
    reverseMap.clear();
  }

  /**
   * Factory for the two backing maps. Both are plain HashMaps with no ordering.
   */
  public static final class BackingMaps<K, V> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Map<K, V> createForwardMap() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15481538)) {
        return (Map<K, V>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15481538);
      }
      return new HashMap<K, V>();
    }

    public final Map<V, K> createReverseMap() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13250542)) {
        return (Map<V, K>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13250542);
      }
      return new HashMap<V, K>();
    }
  }
}
