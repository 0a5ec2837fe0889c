/*
 * Singleton that builds SQL statement text from a table name and DataObject lists by string
 * concatenation. It logs each statement at debug level under the tag QUERYCASTER and returns it
 * without running it.
 */
package it.tallenex.aslib.sqlite;

import android.database.DatabaseUtils;
import android.util.Log;

import java.util.List;

public class QueryCaster {
	private String _currentDBName = "";
	private static QueryCaster _istance = null;
	
	private QueryCaster(){}
	
	public static QueryCaster getIstance(){
		if(_istance == null){
			_istance = new QueryCaster();
  		}
		
		return _istance;
	}
	
	public String getCurrentDBName(){
		return _currentDBName;
	}
	
	/**
	 * Each column fragment is followed by a comma, and the last comma is then cut. With an empty
	 * list there is no comma, so lastIndexOf returns -1 and substring throws.
	 */
	public String getCreateTableCommand(String tablename, List<DataObject> doList){
		String result = "CREATE TABLE " + tablename + " ( ";
		
		for (DataObject dataobject : doList) {	
			result += DataObjectHelper.getCommandByType(dataobject) + ",";
		}
		
		result = result.substring(0, result.lastIndexOf(','));
		result += " );";
		
		logQuery(result);
		
		return result;
	}
	
	/**
	 * Primary-key columns are left out so autoincrement assigns them. String and Text values are
	 * escaped and quoted, or written as NULL; other values are appended as their toString text.
	 * For example, columns id (key), name="Bob" and age=3 give INSERT INTO t ( "name","age" )
	 * VALUES ( 'Bob',3 );.
	 */
	public String getInsertCommand(String tablename, List<DataObject> doList){
		String result = "INSERT INTO " + tablename + " ( ";
		
		for (DataObject dataobject : doList) {
			if(dataobject.isPrimaryKey()) continue;
			
			result += "\"" + dataobject.getColumnName() + "\"" +  ",";
		}
		
		result = result.substring(0, result.lastIndexOf(','));
		
		result += " ) ";
		
		result += " VALUES ( ";
		
		for (DataObject dataobject : doList) {	
			if(dataobject.isPrimaryKey()) continue;
			
			if(dataobject.getDataType() == DataObjectHelper.DataType.String || dataobject.getDataType() == DataObjectHelper.DataType.Text){
				result += (dataobject.getValue() == null ? "NULL" : DatabaseUtils.sqlEscapeString(String.valueOf(dataobject.getValue()))) + ",";
			}else{
				result += dataobject.getValue()+ ",";	
			}		
		}
		
		result = result.substring(0, result.lastIndexOf(','));
		result += " );";
		
		logQuery(result);
		
		return result;
	}
	
	/**
	 * Only columns with a non-null value are set, and that includes a key column. Every value is
	 * escaped as a string, so age=3 becomes age='3'. condition is appended after WHERE as given,
	 * and at least one value must be non-null for the comma trim to succeed.
	 */
	public String getUpdateCommand(String tablename, List<DataObject> doList, String condition){
		String result = "";
		
		result += "UPDATE " + tablename + " SET ";
		
		for (DataObject dataobject : doList) {	
			if(dataobject.getValue() != null){
				result += String.format("%s=%s,",dataobject.getColumnName(), DatabaseUtils.sqlEscapeString(String.valueOf(dataobject.getValue())));
			}		
		}
		
		result = result.substring(0, result.lastIndexOf(','));
		
		result += " WHERE " + condition;
		
		logQuery(result);
		
		return result;
	}
	
	public String deleteQuery(String tablename, String condition){
		String result = "DELETE FROM " + tablename + " WHERE " + condition;
		
		logQuery(result);
		
		return result;
	}

	public String getQuery_SelectAll(String tablename){
		String result = "SELECT * FROM " + tablename;
		
		logQuery(result);
		
		return result;
	}
	
	private void logQuery(String query){
		Log.d("QUERYCASTER",query);
	}
}
