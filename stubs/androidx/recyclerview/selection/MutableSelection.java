// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
package androidx.recyclerview.selection;

/** A selection that a tracker copies its keys into. */
public class MutableSelection<K> extends Selection<K> {
}
