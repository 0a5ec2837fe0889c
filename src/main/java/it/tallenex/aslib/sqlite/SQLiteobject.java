/*
 * Base for row types that hold their columns as DataObjects. The no-argument getter creates the
 * list on first use, and the name overload returns the first column whose name matches exactly, or
 * null.
 */
package it.tallenex.aslib.sqlite;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SQLiteobject {
	protected List<DataObject> _doList;
	
	public List<DataObject> getDataObjectList(){
		if(_doList == null){
			_doList = new ArrayList<DataObject>();
		}
		
		return _doList;
	}
	
	/**
	 * The list must already exist, created by the other getter or by a subclass.
	 */
	public DataObject getDataObjectList(String colname){
		DataObject result = null;
		
		Iterator<DataObject> it = _doList.iterator(); 
		while(it.hasNext()){
			DataObject item = it.next();
			
			if(item.getColumnName().equals(colname)){
				result = item; 
				break;
			}
		}

		return result;
	}
	
}
