/*
 * Callback that receives the list of lines downloaded for a license check.
 */
package it.tallenex.aslib.listeners;

import java.util.List;

public interface LicenseReceived {
	
	void Update(List<String> result);
}
