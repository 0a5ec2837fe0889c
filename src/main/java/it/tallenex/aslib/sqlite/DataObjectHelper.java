/*
 * Maps a column's DataType to its SQLite column-definition fragment for CREATE TABLE.
 */
package it.tallenex.aslib.sqlite;

public class DataObjectHelper {
	
	public enum DataType { 
		   Long,
		   String,
		   Boolean,
		   Text,
		   Integer
	}
	
	/**
	 * Long and Integer both become integer, Boolean becomes smallint, String becomes varchar(30)
	 * and Text becomes text. A primary key gets " primary key autoincrement " appended, so a Long
	 * primary key "id" yields " id integer  primary key autoincrement ".
	 */
	public static String getCommandByType(DataObject dataObject){
		String result = "";
		
		if (dataObject.getDataType() == DataType.Long){
			result = String.format(" %s integer ", dataObject.getColumnName());
		}else{
			if (dataObject.getDataType() == DataType.Boolean){
				result = String.format(" %s smallint ", dataObject.getColumnName());
			}else{
				if(dataObject.getDataType() == DataType.String){
					result = String.format(" %s varchar(30) ", dataObject.getColumnName());
				}else{
					if(dataObject.getDataType() == DataType.Text){
						result = String.format(" %s text ", dataObject.getColumnName());
					}else{
						if(dataObject.getDataType() == DataType.Integer){
							result = String.format(" %s integer ", dataObject.getColumnName());
						}
					}
				}
			}
		}
		
		if( dataObject.isPrimaryKey()){
			result += " primary key autoincrement ";
		}
				
		return result;
	}
}
