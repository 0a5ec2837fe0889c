/*
 * Describes one table column for the sqlite helpers. The name, data type and primary-key flag are
 * fixed at construction, while the value can change and is read when QueryCaster builds INSERT and
 * UPDATE text. The two-argument constructor always makes a non-key column.
 */
package it.tallenex.aslib.sqlite;

public class DataObject {
	private boolean _isPrimaryKey;
	private DataObjectHelper.DataType _dataType;
	private Object _value;
	private String _colName;
	
	public DataObject(DataObjectHelper.DataType dataType, boolean isPrimaryKey, String colName){
		super();
		_dataType = dataType;
		_isPrimaryKey = isPrimaryKey;
		_colName = colName;
	}
	
	public DataObject(DataObjectHelper.DataType dataType, String colName){
		super();
		_dataType = dataType;
		_isPrimaryKey = false;
		_colName = colName;
	}	
	
	public void setValue(Object value){
		_value = value;
	}
	
	public Object getValue(){
		return _value;
	}
	
	public boolean isPrimaryKey(){
		return _isPrimaryKey;
	}
	
	public DataObjectHelper.DataType getDataType(){
		return _dataType;
	}

	public String getColumnName() {
		return _colName;
	}	
}
