/*
 * Empty base class extended by behaviours such as RandomBehaviour.
 */
package it.tallenex.radve.behaviours;

public class Behaviour {
}
