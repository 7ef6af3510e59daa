/*
 * Exposes an m_2 through getSource, and declares nothing else.
 */
package reactive.queue;

import sc.m_2;

public interface Source<T> {

  m_2 getSource();
}
