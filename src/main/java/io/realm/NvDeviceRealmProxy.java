/*
 * Maps the NvDevice model onto a Realm table. Each proxy instance wraps one table row, and every
 * realmGet$/realmSet$ accessor reads or writes a column of that row through indices held in
 * NvDeviceColumnInfo, which are resolved by column name from the live schema. Static helpers bring
 * data in from a JSONObject, a streaming JsonReader, an unmanaged NvDevice (copy, copyOrUpdate,
 * update) or straight into the native table (insert, insertOrUpdate), and createDetachedCopy turns
 * a managed object back into a plain NvDevice. A proxy takes its realm, row and column info from
 * the thread-local BaseRealm.objectContext during construction, so the callers here set that
 * context just before `new NvDeviceRealmProxy()` and clear it in a finally block. The schema
 * builder, FIELD_NAMES, the column info and the copy routines all walk the same 36 columns in the
 * same order.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.melsatra.mynetvue4.db.entity.NvDevice;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NvDevice is cast to NvDeviceRealmProxyInterface further down, so the realmGet$/realmSet$ methods
 * here take the place of the model's own field-backed versions. Values live in the database row
 * rather than in Java fields of this object.
 */
@SuppressWarnings("all")
public class NvDeviceRealmProxy extends NvDevice
	implements RealmObjectProxy, NvDeviceRealmProxyInterface {

	/**
	 * Holds one column index per persisted field of NvDevice. Each index is looked up by name from
	 * the schema, so the Java field order here does not have to match the table's physical column
	 * order. Instances are copied with copy(boolean) when a mutable or frozen snapshot of the
	 * indices is needed.
	 */
	static final class NvDeviceColumnInfo extends ColumnInfo {
		/**
		 * Index of the primary-key column. Besides the id accessor, the JSON import, copyOrUpdate,
		 * insert and insertOrUpdate use it as the column to search when they look for an existing
		 * row with a given id.
		 */
		long idIndex;
		long versionIndex;
		long accountNameIndex;
		long serialNumberIndex;
		long deviceIDIndex;
		long deviceNameIndex;
		long ownerIDIndex;
		long ownerNameIndex;
		long onlineIndex;
		long serverAddrIndex;
		long currentFirmwareIndex;
		long newestFirmwareIndex;
		long unreadIndex;
		long keyIndex;
		long addressIndex;
		long audioIndex;
		long flipIndex;
		long lightIndex;
		long sdcardIndex;
		long wifiSSIDIndex;
		long wifiSLIndex;
		long upgradeStateStrIndex;
		long autoSyncTimeIndex;
		long timeZoneIndex;
		long speakerVolumeIndex;
		long abilityIndex;
		long upnpEnabledIndex;
		long webEndpointIndex;
		long powerPercentIndex;
		long chargingIndex;
		long inNewServerIndex;
		long fullRecordOnIndex;
		long clientVersionIndex;
		long doorBellBucketIndex;
		long motionBucketIndex;
		long localKeyIndex;

		/**
		 * Builds the index table from a live schema. Every addColumnDetails call resolves one
		 * property name of the "NvDevice" object schema and stores the resulting column index in
		 * the matching field.
		 */
		NvDeviceColumnInfo(OsSchemaInfo schemaInfo) {
			// 36 is the number of addColumnDetails calls below and the number of properties
			// declared in createExpectedObjectSchemaInfo; adding a field means raising all of
			// these together.
			super(36);
			// The class name passed here has to equal the one used by the schema builder and
			// returned by getSimpleClassName, otherwise the lookup does not find this model's
			// schema.
			OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NvDevice");
			this.idIndex = addColumnDetails("id", objectSchemaInfo);
			this.versionIndex = addColumnDetails("version", objectSchemaInfo);
			this.accountNameIndex = addColumnDetails("accountName", objectSchemaInfo);
			this.serialNumberIndex = addColumnDetails("serialNumber", objectSchemaInfo);
			this.deviceIDIndex = addColumnDetails("deviceID", objectSchemaInfo);
			this.deviceNameIndex = addColumnDetails("deviceName", objectSchemaInfo);
			this.ownerIDIndex = addColumnDetails("ownerID", objectSchemaInfo);
			this.ownerNameIndex = addColumnDetails("ownerName", objectSchemaInfo);
			this.onlineIndex = addColumnDetails("online", objectSchemaInfo);
			this.serverAddrIndex = addColumnDetails("serverAddr", objectSchemaInfo);
			this.currentFirmwareIndex = addColumnDetails("currentFirmware", objectSchemaInfo);
			this.newestFirmwareIndex = addColumnDetails("newestFirmware", objectSchemaInfo);
			this.unreadIndex = addColumnDetails("unread", objectSchemaInfo);
			this.keyIndex = addColumnDetails("key", objectSchemaInfo);
			this.addressIndex = addColumnDetails("address", objectSchemaInfo);
			this.audioIndex = addColumnDetails("audio", objectSchemaInfo);
			this.flipIndex = addColumnDetails("flip", objectSchemaInfo);
			this.lightIndex = addColumnDetails("light", objectSchemaInfo);
			this.sdcardIndex = addColumnDetails("sdcard", objectSchemaInfo);
			this.wifiSSIDIndex = addColumnDetails("wifiSSID", objectSchemaInfo);
			this.wifiSLIndex = addColumnDetails("wifiSL", objectSchemaInfo);
			this.upgradeStateStrIndex = addColumnDetails("upgradeStateStr", objectSchemaInfo);
			this.autoSyncTimeIndex = addColumnDetails("autoSyncTime", objectSchemaInfo);
			this.timeZoneIndex = addColumnDetails("timeZone", objectSchemaInfo);
			this.speakerVolumeIndex = addColumnDetails("speakerVolume", objectSchemaInfo);
			this.abilityIndex = addColumnDetails("ability", objectSchemaInfo);
			this.upnpEnabledIndex = addColumnDetails("upnpEnabled", objectSchemaInfo);
			this.webEndpointIndex = addColumnDetails("webEndpoint", objectSchemaInfo);
			this.powerPercentIndex = addColumnDetails("powerPercent", objectSchemaInfo);
			this.chargingIndex = addColumnDetails("charging", objectSchemaInfo);
			this.inNewServerIndex = addColumnDetails("inNewServer", objectSchemaInfo);
			this.fullRecordOnIndex = addColumnDetails("fullRecordOn", objectSchemaInfo);
			this.clientVersionIndex = addColumnDetails("clientVersion", objectSchemaInfo);
			this.doorBellBucketIndex = addColumnDetails("doorBellBucket", objectSchemaInfo);
			this.motionBucketIndex = addColumnDetails("motionBucket", objectSchemaInfo);
			this.localKeyIndex = addColumnDetails("localKey", objectSchemaInfo);
		}

		/**
		 * Copying constructor behind copy(boolean). It takes the base-class state from src
		 * together with the requested mutability, then fills the subclass's own index fields.
		 */
		NvDeviceColumnInfo(ColumnInfo src, boolean mutable) {
			super(src, mutable);
			// Fills this subclass's 36 index fields from src, so the new instance resolves every
			// column exactly as the source does.
			copy(src, this);
		}

		/**
		 * Returns a fresh NvDeviceColumnInfo that carries src's indices and the given mutability,
		 * built through the copying constructor above.
		 */
		@Override
		protected final ColumnInfo copy(boolean mutable) {
			return new NvDeviceColumnInfo(this, mutable);
		}

		@Override
		protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
			// Both casts throw ClassCastException if another model's ColumnInfo is passed, which
			// keeps indices of an unrelated table from being mixed in.
			final NvDeviceColumnInfo src = (NvDeviceColumnInfo) rawSrc;
			final NvDeviceColumnInfo dst = (NvDeviceColumnInfo) rawDst;
			dst.idIndex = src.idIndex;
			dst.versionIndex = src.versionIndex;
			dst.accountNameIndex = src.accountNameIndex;
			dst.serialNumberIndex = src.serialNumberIndex;
			dst.deviceIDIndex = src.deviceIDIndex;
			dst.deviceNameIndex = src.deviceNameIndex;
			dst.ownerIDIndex = src.ownerIDIndex;
			dst.ownerNameIndex = src.ownerNameIndex;
			dst.onlineIndex = src.onlineIndex;
			dst.serverAddrIndex = src.serverAddrIndex;
			dst.currentFirmwareIndex = src.currentFirmwareIndex;
			dst.newestFirmwareIndex = src.newestFirmwareIndex;
			dst.unreadIndex = src.unreadIndex;
			dst.keyIndex = src.keyIndex;
			dst.addressIndex = src.addressIndex;
			dst.audioIndex = src.audioIndex;
			dst.flipIndex = src.flipIndex;
			dst.lightIndex = src.lightIndex;
			dst.sdcardIndex = src.sdcardIndex;
			dst.wifiSSIDIndex = src.wifiSSIDIndex;
			dst.wifiSLIndex = src.wifiSLIndex;
			dst.upgradeStateStrIndex = src.upgradeStateStrIndex;
			dst.autoSyncTimeIndex = src.autoSyncTimeIndex;
			dst.timeZoneIndex = src.timeZoneIndex;
			dst.speakerVolumeIndex = src.speakerVolumeIndex;
			dst.abilityIndex = src.abilityIndex;
			dst.upnpEnabledIndex = src.upnpEnabledIndex;
			dst.webEndpointIndex = src.webEndpointIndex;
			dst.powerPercentIndex = src.powerPercentIndex;
			dst.chargingIndex = src.chargingIndex;
			dst.inNewServerIndex = src.inNewServerIndex;
			dst.fullRecordOnIndex = src.fullRecordOnIndex;
			dst.clientVersionIndex = src.clientVersionIndex;
			dst.doorBellBucketIndex = src.doorBellBucketIndex;
			dst.motionBucketIndex = src.motionBucketIndex;
			dst.localKeyIndex = src.localKeyIndex;
		}
	}

	/**
	 * Built once, when the class is initialised, and handed out unchanged by
	 * getExpectedObjectSchemaInfo for every call.
	 */
	private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

	/**
	 * Declares the 36 persisted properties the NvDevice table is expected to have, each with its
	 * Realm type and its key, index and required flags, in the same order as FIELD_NAMES.
	 */
	private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
		// The 36 here matches the count of addPersistedProperty calls in this method.
		final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NvDevice", 36, 0);
		// flags: isPrimaryKey, isIndexed, isRequired
		builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, true);
		// From this property on, each INTEGER and BOOLEAN column is declared required and each
		// STRING column optional. That split is why the setters and both JSON readers reject null
		// only for the numeric and boolean fields and store null for the string ones.
		builder.addPersistedProperty("version", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("accountName", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("serialNumber", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("deviceID", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("deviceName", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("ownerID", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("ownerName", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("online", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("serverAddr", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("currentFirmware", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("newestFirmware", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("unread", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("key", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("address", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("audio", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("flip", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("light", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("sdcard", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("wifiSSID", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("wifiSL", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("upgradeStateStr", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("autoSyncTime", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("timeZone", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("speakerVolume", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("ability", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("upnpEnabled", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("webEndpoint", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("powerPercent", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("charging", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("inNewServer", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("fullRecordOn", RealmFieldType.BOOLEAN, false, false, true);
		builder.addPersistedProperty("clientVersion", RealmFieldType.INTEGER, false, false, true);
		builder.addPersistedProperty("doorBellBucket", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("motionBucket", RealmFieldType.STRING, false, false, false);
		builder.addPersistedProperty("localKey", RealmFieldType.STRING, false, false, false);
		// Produces the finished schema info. Any property added above must also get a column index
		// in NvDeviceColumnInfo and an entry in FIELD_NAMES.
		return builder.build();
	}

	/**
	 * Property names in schema order, exposed through getFieldNames.
	 */
	private static final List<String> FIELD_NAMES;
	static {
		// Sized for the 36 names added below, so the list does not grow while it is being filled.
		List<String> field_names = new ArrayList<String>(36);
		field_names.add("id");
		field_names.add("version");
		field_names.add("accountName");
		field_names.add("serialNumber");
		field_names.add("deviceID");
		field_names.add("deviceName");
		field_names.add("ownerID");
		field_names.add("ownerName");
		field_names.add("online");
		field_names.add("serverAddr");
		field_names.add("currentFirmware");
		field_names.add("newestFirmware");
		field_names.add("unread");
		field_names.add("key");
		field_names.add("address");
		field_names.add("audio");
		field_names.add("flip");
		field_names.add("light");
		field_names.add("sdcard");
		field_names.add("wifiSSID");
		field_names.add("wifiSL");
		field_names.add("upgradeStateStr");
		field_names.add("autoSyncTime");
		field_names.add("timeZone");
		field_names.add("speakerVolume");
		field_names.add("ability");
		field_names.add("upnpEnabled");
		field_names.add("webEndpoint");
		field_names.add("powerPercent");
		field_names.add("charging");
		field_names.add("inNewServer");
		field_names.add("fullRecordOn");
		field_names.add("clientVersion");
		field_names.add("doorBellBucket");
		field_names.add("motionBucket");
		field_names.add("localKey");
		// Wrapped as unmodifiable, so callers of getFieldNames cannot add or remove names from the
		// shared static list.
		FIELD_NAMES = Collections.unmodifiableList(field_names);
	}

	/**
	 * Column indices for the realm this object belongs to; assigned in realm$injectObjectContext
	 * and read by every accessor.
	 */
	private NvDeviceColumnInfo columnInfo;
	/**
	 * Holds the realm, the row and the construction flags of this proxy. It stays null until
	 * realm$injectObjectContext runs, and every accessor dereferences it.
	 */
	private ProxyState<NvDevice> proxyState;

	/**
	 * proxyState has to be non-null when this body runs, which holds only if
	 * realm$injectObjectContext has already filled it from the thread-local context during
	 * construction. Otherwise this line throws NullPointerException.
	 */
	NvDeviceRealmProxy() {
		// Ends the construction phase. From here on the setters take their normal path: they check
		// the realm and write through the Row, and realmSet$id throws.
		proxyState.setConstructionFinished();
	}

	/**
	 * Pulls the realm, row, column info, default-value flag and excluded fields from the
	 * thread-local context into a new ProxyState. The caller must have called objectContext.set
	 * beforehand, as createOrUpdateUsingJsonObject and copyOrUpdate do.
	 */
	@Override
	public void realm$injectObjectContext() {
		// A second call is a no-op, so state set up during construction is not replaced by
		// whatever the thread-local context holds later.
		if (this.proxyState != null) {
			return;
		}

		// Reads the per-thread context that the caller filled just before creating the proxy; the
		// callers clear it afterwards in a finally block.
		final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
		// The cast assumes the context was set with this model's column info, which the callers
		// here get from realm.getSchema().getColumnInfo(NvDevice.class).
		this.columnInfo = (NvDeviceColumnInfo) context.getColumnInfo();
		this.proxyState = new ProxyState<NvDevice>(this);
		proxyState.setRealm$realm(context.getRealm());
		proxyState.setRow$realm(context.getRow());
		// This flag decides whether setters called while the object is still under construction
		// write their values to the row or ignore them.
		proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
		proxyState.setExcludeFields$realm(context.getExcludeFields());
	}

	/**
	 * Reads the primary key from the row. The cast is a no-op because getLong already returns a
	 * long.
	 */
	@SuppressWarnings("cast")
	public long realmGet$id() {
		// The realm is checked before the row is read, so a read from an unusable realm fails here
		// rather than inside the row access.
		proxyState.getRealm$realm().checkIfValid();
		return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
	}

	/**
	 * The primary key can only be set when the row is created. Any call after construction throws.
	 */
	public void realmSet$id(long value) {
		if (proxyState.isUnderConstruction()) {
			// the primary key is set when the row is created, so writes during construction are ignored
			return;
		}

		// The validity check comes first, so an unusable realm reports that problem rather than
		// the primary-key message.
		proxyState.getRealm$realm().checkIfValid();
		throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
	}

	@SuppressWarnings("cast")
	public long realmGet$version() {
		// Reads the required long column; unlike the string getters it cannot return null.
		proxyState.getRealm$realm().checkIfValid();
		return (long) proxyState.getRow$realm().getLong(columnInfo.versionIndex);
	}

	/**
	 * Required long column. While the object is under construction, the value is written through
	 * row.getTable() with the row index and a trailing true flag, or dropped when default values
	 * are not accepted. After construction it goes through the Row's setLong.
	 */
	public void realmSet$version(long value) {
		if (proxyState.isUnderConstruction()) {
			// With default values not accepted, as in the context set by copyOrUpdate and
			// createOrUpdateUsingJsonObject, values assigned while the object is being built are
			// dropped and the row keeps what it already holds.
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			// The trailing true marks this write as a default value, as opposed to the false
			// passed by the insert helpers for ordinary writes.
			row.getTable().setLong(columnInfo.versionIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		// The ordinary path for a constructed object: validate the realm, then write the new value
		// into the row.
		proxyState.getRow$realm().setLong(columnInfo.versionIndex, value);
	}

	/**
	 * Nullable string column: returns null when the row stores null, not an empty string.
	 */
	public String realmGet$accountName() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountNameIndex);
	}

	/**
	 * Optional string. Both branches route null to setNull instead of passing it to setString, so
	 * a null argument clears the column instead of failing.
	 */
	public void realmSet$accountName(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				// Under construction a null default is stored as an explicit null, again flagged
				// as a default write.
				row.getTable().setNull(columnInfo.accountNameIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.accountNameIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			// Clears the column for a constructed object; the value later read back through
			// realmGet$accountName is null.
			proxyState.getRow$realm().setNull(columnInfo.accountNameIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.accountNameIndex, value);
	}

	/**
	 * Returns the stored serial number, or null when none is set.
	 */
	public String realmGet$serialNumber() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serialNumberIndex);
	}

	/**
	 * Same null and construction handling as realmSet$accountName, applied to the serialNumber
	 * column.
	 */
	public void realmSet$serialNumber(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.serialNumberIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.serialNumberIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.serialNumberIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.serialNumberIndex, value);
	}

	@SuppressWarnings("cast")
	public long realmGet$deviceID() {
		// Reads the required long deviceID column; it holds a number even when it was never set
		// explicitly.
		proxyState.getRealm$realm().checkIfValid();
		return (long) proxyState.getRow$realm().getLong(columnInfo.deviceIDIndex);
	}

	/**
	 * Required long column. There is no null branch because a primitive long cannot be null; nulls
	 * are rejected earlier by the JSON readers.
	 */
	public void realmSet$deviceID(long value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.deviceIDIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.deviceIDIndex, value);
	}

	/**
	 * Returns the stored device name, or null.
	 */
	public String realmGet$deviceName() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.deviceNameIndex);
	}

	/**
	 * Optional string column; null becomes setNull, anything else setString, both under
	 * construction and afterwards.
	 */
	public void realmSet$deviceName(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.deviceNameIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.deviceNameIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.deviceNameIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.deviceNameIndex, value);
	}

	@SuppressWarnings("cast")
	public long realmGet$ownerID() {
		proxyState.getRealm$realm().checkIfValid();
		return (long) proxyState.getRow$realm().getLong(columnInfo.ownerIDIndex);
	}

	/**
	 * Writes the required long ownerID column, flagged as a default while under construction and
	 * through the Row afterwards.
	 */
	public void realmSet$ownerID(long value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.ownerIDIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.ownerIDIndex, value);
	}

	/**
	 * Returns the stored owner name, or null.
	 */
	public String realmGet$ownerName() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ownerNameIndex);
	}

	/**
	 * Optional string column, with the same null and construction rules as the other string
	 * setters.
	 */
	public void realmSet$ownerName(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.ownerNameIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.ownerNameIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.ownerNameIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.ownerNameIndex, value);
	}

	/**
	 * Reads the required boolean online column. A row created without an explicit value returns
	 * whatever the column starts with.
	 */
	public boolean realmGet$online() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.onlineIndex);
	}

	/**
	 * Boolean column. Under construction it uses Table.setBoolean with the default flag;
	 * afterwards it uses Row.setBoolean.
	 */
	public void realmSet$online(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.onlineIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.onlineIndex, value);
	}

	/**
	 * Returns the stored server address string, or null.
	 */
	public String realmGet$serverAddr() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serverAddrIndex);
	}

	/**
	 * Optional string column for serverAddr; null is stored as null.
	 */
	public void realmSet$serverAddr(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.serverAddrIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.serverAddrIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.serverAddrIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.serverAddrIndex, value);
	}

	/**
	 * Returns the stored current firmware string, or null.
	 */
	public String realmGet$currentFirmware() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currentFirmwareIndex);
	}

	/**
	 * Optional string column for currentFirmware, with the same null handling as the other string
	 * setters.
	 */
	public void realmSet$currentFirmware(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.currentFirmwareIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.currentFirmwareIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.currentFirmwareIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.currentFirmwareIndex, value);
	}

	/**
	 * Returns the stored newest firmware string, or null.
	 */
	public String realmGet$newestFirmware() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.newestFirmwareIndex);
	}

	/**
	 * Optional string column for newestFirmware.
	 */
	public void realmSet$newestFirmware(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.newestFirmwareIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.newestFirmwareIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.newestFirmwareIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.newestFirmwareIndex, value);
	}

	/**
	 * The column is stored as a 64-bit integer and narrowed to int on read. A stored 4294967297
	 * (2^32 + 1) would come back as 1, but any value written through realmSet$unread fits in an
	 * int and round-trips exactly.
	 */
	@SuppressWarnings("cast")
	public int realmGet$unread() {
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.unreadIndex);
	}

	/**
	 * The int argument widens to long for setLong, so no value is lost on the way in.
	 */
	public void realmSet$unread(int value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.unreadIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.unreadIndex, value);
	}

	/**
	 * Returns the stored key string, or null.
	 */
	public String realmGet$key() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.keyIndex);
	}

	/**
	 * Optional string column for key; null clears it, both during construction and afterwards.
	 */
	public void realmSet$key(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.keyIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.keyIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.keyIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
	}

	/**
	 * Returns the stored address string, or null.
	 */
	public String realmGet$address() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addressIndex);
	}

	/**
	 * Optional string column for address.
	 */
	public void realmSet$address(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.addressIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.addressIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.addressIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.addressIndex, value);
	}

	/**
	 * Reads the required boolean audio column.
	 */
	public boolean realmGet$audio() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.audioIndex);
	}

	/**
	 * Boolean column for audio, written as a default under construction and through the Row
	 * afterwards.
	 */
	public void realmSet$audio(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.audioIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.audioIndex, value);
	}

	/**
	 * Reads the required boolean flip column.
	 */
	public boolean realmGet$flip() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.flipIndex);
	}

	/**
	 * Boolean column for flip, with the same two write paths.
	 */
	public void realmSet$flip(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.flipIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.flipIndex, value);
	}

	/**
	 * Reads the required boolean light column.
	 */
	public boolean realmGet$light() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.lightIndex);
	}

	/**
	 * Boolean column for light, with the same two write paths.
	 */
	public void realmSet$light(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.lightIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.lightIndex, value);
	}

	/**
	 * Reads the required boolean sdcard column.
	 */
	public boolean realmGet$sdcard() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.sdcardIndex);
	}

	/**
	 * Boolean column for sdcard, with the same two write paths.
	 */
	public void realmSet$sdcard(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.sdcardIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.sdcardIndex, value);
	}

	/**
	 * Returns the stored wifiSSID string, or null.
	 */
	public String realmGet$wifiSSID() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.wifiSSIDIndex);
	}

	/**
	 * Optional string column for wifiSSID.
	 */
	public void realmSet$wifiSSID(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.wifiSSIDIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.wifiSSIDIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.wifiSSIDIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.wifiSSIDIndex, value);
	}

	@SuppressWarnings("cast")
	public int realmGet$wifiSL() {
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.wifiSLIndex);
	}

	/**
	 * Widens the int to long for storage. Under construction the value is written only when
	 * default values are accepted.
	 */
	public void realmSet$wifiSL(int value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.wifiSLIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.wifiSLIndex, value);
	}

	/**
	 * Returns the stored upgradeStateStr string, or null.
	 */
	public String realmGet$upgradeStateStr() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.upgradeStateStrIndex);
	}

	/**
	 * Optional string column for upgradeStateStr.
	 */
	public void realmSet$upgradeStateStr(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.upgradeStateStrIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.upgradeStateStrIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.upgradeStateStrIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.upgradeStateStrIndex, value);
	}

	/**
	 * Reads the required boolean autoSyncTime column.
	 */
	public boolean realmGet$autoSyncTime() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.autoSyncTimeIndex);
	}

	/**
	 * Boolean column for autoSyncTime, with the same two write paths as the other boolean setters.
	 */
	public void realmSet$autoSyncTime(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.autoSyncTimeIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.autoSyncTimeIndex, value);
	}

	/**
	 * Returns the stored timeZone string, or null.
	 */
	public String realmGet$timeZone() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeZoneIndex);
	}

	/**
	 * Optional string column for timeZone.
	 */
	public void realmSet$timeZone(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.timeZoneIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.timeZoneIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.timeZoneIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.timeZoneIndex, value);
	}

	@SuppressWarnings("cast")
	public int realmGet$speakerVolume() {
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.speakerVolumeIndex);
	}

	/**
	 * Int setter for speakerVolume. The value is stored as given; this method does not check or
	 * clamp any range.
	 */
	public void realmSet$speakerVolume(int value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.speakerVolumeIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.speakerVolumeIndex, value);
	}

	/**
	 * Returns the stored ability string, or null.
	 */
	public String realmGet$ability() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.abilityIndex);
	}

	/**
	 * Optional string column for ability.
	 */
	public void realmSet$ability(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.abilityIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.abilityIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.abilityIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.abilityIndex, value);
	}

	/**
	 * Reads the required boolean upnpEnabled column.
	 */
	public boolean realmGet$upnpEnabled() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.upnpEnabledIndex);
	}

	/**
	 * Boolean column for upnpEnabled, with the usual two write paths.
	 */
	public void realmSet$upnpEnabled(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.upnpEnabledIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.upnpEnabledIndex, value);
	}

	/**
	 * Returns the stored webEndpoint string, or null.
	 */
	public String realmGet$webEndpoint() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.webEndpointIndex);
	}

	/**
	 * Optional string column for webEndpoint.
	 */
	public void realmSet$webEndpoint(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.webEndpointIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.webEndpointIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.webEndpointIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.webEndpointIndex, value);
	}

	@SuppressWarnings("cast")
	public int realmGet$powerPercent() {
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.powerPercentIndex);
	}

	/**
	 * Int setter for powerPercent. The value is stored as given, so a value such as 150 or -1 is
	 * kept as is.
	 */
	public void realmSet$powerPercent(int value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.powerPercentIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.powerPercentIndex, value);
	}

	/**
	 * Reads the required boolean charging column.
	 */
	public boolean realmGet$charging() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.chargingIndex);
	}

	/**
	 * Boolean column for charging, with the usual two write paths.
	 */
	public void realmSet$charging(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.chargingIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.chargingIndex, value);
	}

	/**
	 * Reads the required boolean inNewServer column.
	 */
	public boolean realmGet$inNewServer() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.inNewServerIndex);
	}

	/**
	 * Boolean column for inNewServer, with the usual two write paths.
	 */
	public void realmSet$inNewServer(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.inNewServerIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.inNewServerIndex, value);
	}

	/**
	 * Reads the required boolean fullRecordOn column.
	 */
	public boolean realmGet$fullRecordOn() {
		proxyState.getRealm$realm().checkIfValid();
		return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.fullRecordOnIndex);
	}

	/**
	 * Boolean column for fullRecordOn, with the usual two write paths.
	 */
	public void realmSet$fullRecordOn(boolean value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setBoolean(columnInfo.fullRecordOnIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setBoolean(columnInfo.fullRecordOnIndex, value);
	}

	@SuppressWarnings("cast")
	public int realmGet$clientVersion() {
		proxyState.getRealm$realm().checkIfValid();
		return (int) proxyState.getRow$realm().getLong(columnInfo.clientVersionIndex);
	}

	/**
	 * Int setter for clientVersion, widened to long for the row.
	 */
	public void realmSet$clientVersion(int value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			row.getTable().setLong(columnInfo.clientVersionIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		proxyState.getRow$realm().setLong(columnInfo.clientVersionIndex, value);
	}

	/**
	 * Returns the stored doorBellBucket string, or null.
	 */
	public String realmGet$doorBellBucket() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.doorBellBucketIndex);
	}

	/**
	 * Optional string column for doorBellBucket.
	 */
	public void realmSet$doorBellBucket(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.doorBellBucketIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.doorBellBucketIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.doorBellBucketIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.doorBellBucketIndex, value);
	}

	/**
	 * Returns the stored motionBucket string, or null.
	 */
	public String realmGet$motionBucket() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.motionBucketIndex);
	}

	/**
	 * Optional string column for motionBucket.
	 */
	public void realmSet$motionBucket(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.motionBucketIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.motionBucketIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.motionBucketIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.motionBucketIndex, value);
	}

	/**
	 * Returns the stored localKey string, or null.
	 */
	public String realmGet$localKey() {
		proxyState.getRealm$realm().checkIfValid();
		return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localKeyIndex);
	}

	/**
	 * Optional string column for localKey, the last of the 36 columns in schema order.
	 */
	public void realmSet$localKey(String value) {
		if (proxyState.isUnderConstruction()) {
			if (!proxyState.getAcceptDefaultValue$realm()) {
				return;
			}
			Row row = proxyState.getRow$realm();
			if (value == null) {
				row.getTable().setNull(columnInfo.localKeyIndex, row.getIndex(), true);
				return;
			}
			row.getTable().setString(columnInfo.localKeyIndex, row.getIndex(), value, true);
			return;
		}

		proxyState.getRealm$realm().checkIfValid();
		if (value == null) {
			proxyState.getRow$realm().setNull(columnInfo.localKeyIndex);
			return;
		}
		proxyState.getRow$realm().setString(columnInfo.localKeyIndex, value);
	}

	/**
	 * Returns the shared instance built once by createExpectedObjectSchemaInfo; no new object is
	 * built per call.
	 */
	public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
		return expectedObjectSchemaInfo;
	}

	/**
	 * Creates column indices for the given schema; each call builds a new NvDeviceColumnInfo.
	 */
	public static NvDeviceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
		return new NvDeviceColumnInfo(schemaInfo);
	}

	/**
	 * Returns the shared unmodifiable name list built in the static block.
	 */
	public static List<String> getFieldNames() {
		return FIELD_NAMES;
	}

	/**
	 * Must match the class name used in the schema builder and in the NvDeviceColumnInfo lookup.
	 */
	public static String getSimpleClassName() {
		return "NvDevice";
	}

	/**
	 * Turns one JSONObject into a managed NvDevice. With update set, a row whose id matches json
	 * "id" is reused; otherwise a new row is created with that id. The method then copies each
	 * field present in the JSON, and fields missing from the JSON keep the row's current or
	 * initial value. For example, {"id":3,"deviceName":"cam"} with update true and an existing row
	 * 3 changes only deviceName on that row.
	 */
	public static NvDevice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
		// No fields are excluded when new objects are created from JSON.
		final List<String> excludeFields = Collections.<String> emptyList();
		NvDeviceRealmProxy obj = null;
		if (update) {
			Table table = realm.getTable(NvDevice.class);
			final NvDeviceColumnInfo columnInfo = (NvDeviceColumnInfo) realm.getSchema().getColumnInfo(NvDevice.class);
			long pkColumnIndex = columnInfo.idIndex;
			// Stays NO_MATCH when the JSON id is null or missing, which sends control to the
			// create branch below.
			long rowIndex = Table.NO_MATCH;
			// JSONObject.isNull is also true when the key is absent, so a missing id skips the
			// lookup here and reaches the explicit check in the create branch.
			if (!json.isNull("id")) {
				rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
			}
			// An existing row was found, so the proxy is bound to it instead of creating a new
			// one.
			if (rowIndex != Table.NO_MATCH) {
				final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
				try {
					// Binds the proxy under construction to the found row. The false disables
					// default values, so values assigned while it is built do not overwrite
					// existing data.
					objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NvDevice.class), false, Collections.<String> emptyList());
					obj = new io.realm.NvDeviceRealmProxy();
				} finally {
					// Cleared in finally, so a failure during construction does not leave this row
					// in the thread-local context for the next proxy built on the thread.
					objectContext.clear();
				}
			}
		}
		// Reached when update is false or no row matched the id.
		if (obj == null) {
			// The id key must be present. A present but null id creates the object with a null
			// primary key; a missing id throws below.
			if (json.has("id")) {
				if (json.isNull("id")) {
					obj = (io.realm.NvDeviceRealmProxy) realm.createObjectInternal(NvDevice.class, null, true, excludeFields);
				} else {
					// Creates the row with the given id. The true lets default values assigned
					// during construction be written.
					obj = (io.realm.NvDeviceRealmProxy) realm.createObjectInternal(NvDevice.class, json.getLong("id"), true, excludeFields);
				}
			} else {
				throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
			}
		}
		// From here the object is fully constructed, so every setter below writes straight to its
		// row.
		final NvDeviceRealmProxyInterface objProxy = (NvDeviceRealmProxyInterface) obj;
		// Each field follows the same rule: absent means no change, null throws for required
		// number and boolean fields and clears optional string fields, anything else is converted
		// and stored. The id row already exists by the time an exception is thrown here.
		if (json.has("version")) {
			if (json.isNull("version")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
			} else {
				// getLong accepts a JSON number or a numeric string and throws JSONException for
				// anything else.
				objProxy.realmSet$version((long) json.getLong("version"));
			}
		}
		if (json.has("accountName")) {
			if (json.isNull("accountName")) {
				objProxy.realmSet$accountName(null);
			} else {
				// getString coerces non-string values, so {"accountName": 5} stores the string
				// "5".
				objProxy.realmSet$accountName((String) json.getString("accountName"));
			}
		}
		if (json.has("serialNumber")) {
			if (json.isNull("serialNumber")) {
				objProxy.realmSet$serialNumber(null);
			} else {
				objProxy.realmSet$serialNumber((String) json.getString("serialNumber"));
			}
		}
		if (json.has("deviceID")) {
			if (json.isNull("deviceID")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'deviceID' to null.");
			} else {
				objProxy.realmSet$deviceID((long) json.getLong("deviceID"));
			}
		}
		if (json.has("deviceName")) {
			if (json.isNull("deviceName")) {
				objProxy.realmSet$deviceName(null);
			} else {
				objProxy.realmSet$deviceName((String) json.getString("deviceName"));
			}
		}
		if (json.has("ownerID")) {
			if (json.isNull("ownerID")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'ownerID' to null.");
			} else {
				objProxy.realmSet$ownerID((long) json.getLong("ownerID"));
			}
		}
		if (json.has("ownerName")) {
			if (json.isNull("ownerName")) {
				objProxy.realmSet$ownerName(null);
			} else {
				objProxy.realmSet$ownerName((String) json.getString("ownerName"));
			}
		}
		if (json.has("online")) {
			if (json.isNull("online")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'online' to null.");
			} else {
				// getBoolean accepts true/false, and also the strings "true"/"false", before the
				// value reaches the setter.
				objProxy.realmSet$online((boolean) json.getBoolean("online"));
			}
		}
		if (json.has("serverAddr")) {
			if (json.isNull("serverAddr")) {
				objProxy.realmSet$serverAddr(null);
			} else {
				objProxy.realmSet$serverAddr((String) json.getString("serverAddr"));
			}
		}
		if (json.has("currentFirmware")) {
			if (json.isNull("currentFirmware")) {
				objProxy.realmSet$currentFirmware(null);
			} else {
				objProxy.realmSet$currentFirmware((String) json.getString("currentFirmware"));
			}
		}
		if (json.has("newestFirmware")) {
			if (json.isNull("newestFirmware")) {
				objProxy.realmSet$newestFirmware(null);
			} else {
				objProxy.realmSet$newestFirmware((String) json.getString("newestFirmware"));
			}
		}
		if (json.has("unread")) {
			if (json.isNull("unread")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'unread' to null.");
			} else {
				// getInt coerces the JSON value to int before the setter widens it back to long
				// for storage.
				objProxy.realmSet$unread((int) json.getInt("unread"));
			}
		}
		if (json.has("key")) {
			if (json.isNull("key")) {
				objProxy.realmSet$key(null);
			} else {
				objProxy.realmSet$key((String) json.getString("key"));
			}
		}
		if (json.has("address")) {
			if (json.isNull("address")) {
				objProxy.realmSet$address(null);
			} else {
				objProxy.realmSet$address((String) json.getString("address"));
			}
		}
		if (json.has("audio")) {
			if (json.isNull("audio")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'audio' to null.");
			} else {
				objProxy.realmSet$audio((boolean) json.getBoolean("audio"));
			}
		}
		if (json.has("flip")) {
			if (json.isNull("flip")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'flip' to null.");
			} else {
				objProxy.realmSet$flip((boolean) json.getBoolean("flip"));
			}
		}
		if (json.has("light")) {
			if (json.isNull("light")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'light' to null.");
			} else {
				objProxy.realmSet$light((boolean) json.getBoolean("light"));
			}
		}
		if (json.has("sdcard")) {
			if (json.isNull("sdcard")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'sdcard' to null.");
			} else {
				objProxy.realmSet$sdcard((boolean) json.getBoolean("sdcard"));
			}
		}
		if (json.has("wifiSSID")) {
			if (json.isNull("wifiSSID")) {
				objProxy.realmSet$wifiSSID(null);
			} else {
				objProxy.realmSet$wifiSSID((String) json.getString("wifiSSID"));
			}
		}
		if (json.has("wifiSL")) {
			if (json.isNull("wifiSL")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'wifiSL' to null.");
			} else {
				objProxy.realmSet$wifiSL((int) json.getInt("wifiSL"));
			}
		}
		if (json.has("upgradeStateStr")) {
			if (json.isNull("upgradeStateStr")) {
				objProxy.realmSet$upgradeStateStr(null);
			} else {
				objProxy.realmSet$upgradeStateStr((String) json.getString("upgradeStateStr"));
			}
		}
		if (json.has("autoSyncTime")) {
			if (json.isNull("autoSyncTime")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'autoSyncTime' to null.");
			} else {
				objProxy.realmSet$autoSyncTime((boolean) json.getBoolean("autoSyncTime"));
			}
		}
		if (json.has("timeZone")) {
			if (json.isNull("timeZone")) {
				objProxy.realmSet$timeZone(null);
			} else {
				objProxy.realmSet$timeZone((String) json.getString("timeZone"));
			}
		}
		if (json.has("speakerVolume")) {
			if (json.isNull("speakerVolume")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'speakerVolume' to null.");
			} else {
				objProxy.realmSet$speakerVolume((int) json.getInt("speakerVolume"));
			}
		}
		if (json.has("ability")) {
			if (json.isNull("ability")) {
				objProxy.realmSet$ability(null);
			} else {
				objProxy.realmSet$ability((String) json.getString("ability"));
			}
		}
		if (json.has("upnpEnabled")) {
			if (json.isNull("upnpEnabled")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'upnpEnabled' to null.");
			} else {
				objProxy.realmSet$upnpEnabled((boolean) json.getBoolean("upnpEnabled"));
			}
		}
		if (json.has("webEndpoint")) {
			if (json.isNull("webEndpoint")) {
				objProxy.realmSet$webEndpoint(null);
			} else {
				objProxy.realmSet$webEndpoint((String) json.getString("webEndpoint"));
			}
		}
		if (json.has("powerPercent")) {
			if (json.isNull("powerPercent")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'powerPercent' to null.");
			} else {
				objProxy.realmSet$powerPercent((int) json.getInt("powerPercent"));
			}
		}
		if (json.has("charging")) {
			if (json.isNull("charging")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'charging' to null.");
			} else {
				objProxy.realmSet$charging((boolean) json.getBoolean("charging"));
			}
		}
		if (json.has("inNewServer")) {
			if (json.isNull("inNewServer")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'inNewServer' to null.");
			} else {
				objProxy.realmSet$inNewServer((boolean) json.getBoolean("inNewServer"));
			}
		}
		if (json.has("fullRecordOn")) {
			if (json.isNull("fullRecordOn")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'fullRecordOn' to null.");
			} else {
				objProxy.realmSet$fullRecordOn((boolean) json.getBoolean("fullRecordOn"));
			}
		}
		if (json.has("clientVersion")) {
			if (json.isNull("clientVersion")) {
				throw new IllegalArgumentException("Trying to set non-nullable field 'clientVersion' to null.");
			} else {
				objProxy.realmSet$clientVersion((int) json.getInt("clientVersion"));
			}
		}
		if (json.has("doorBellBucket")) {
			if (json.isNull("doorBellBucket")) {
				objProxy.realmSet$doorBellBucket(null);
			} else {
				objProxy.realmSet$doorBellBucket((String) json.getString("doorBellBucket"));
			}
		}
		if (json.has("motionBucket")) {
			if (json.isNull("motionBucket")) {
				objProxy.realmSet$motionBucket(null);
			} else {
				objProxy.realmSet$motionBucket((String) json.getString("motionBucket"));
			}
		}
		if (json.has("localKey")) {
			if (json.isNull("localKey")) {
				objProxy.realmSet$localKey(null);
			} else {
				objProxy.realmSet$localKey((String) json.getString("localKey"));
			}
		}
		// Returns the managed proxy bound to the reused or newly created row.
		return obj;
	}

	/**
	 * Reads one JSON object from a stream into an unmanaged NvDevice and then copies it into the
	 * realm. Unlike createOrUpdateUsingJsonObject it has no update mode, and keys are handled in
	 * the order they appear. If a key repeats, the last value wins: {"version":1,"version":2}
	 * stores 2.
	 */
	@SuppressWarnings("cast")
	@TargetApi(11)
	public static NvDevice createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
		// Records whether an id was seen anywhere in the object; it is checked only once the whole
		// object has been read.
		boolean jsonHasPrimaryKey = false;
		// A plain NvDevice outside any realm; its setters are the model's own field-backed ones,
		// not the row-writing ones above.
		final NvDevice obj = new NvDevice();
		final NvDeviceRealmProxyInterface objProxy = (NvDeviceRealmProxyInterface) obj;
		// Expects the stream to be at the start of an object; JsonReader throws if the next token
		// is something else.
		reader.beginObject();
		while (reader.hasNext()) {
			String name = reader.nextName();
			if (name.equals("id")) {
				// Unlike the JSONObject path, a null id here is rejected.
				if (reader.peek() == JsonToken.NULL) {
					// The null token is consumed before throwing, so the reader is positioned
					// after the value.
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
				} else {
					objProxy.realmSet$id((long) reader.nextLong());
				}
				// Set only after a non-null id was read, since the null case throws first.
				jsonHasPrimaryKey = true;
			} else if (name.equals("version")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'version' to null.");
				} else {
					// nextLong throws if the token cannot be read as a long, for example a
					// fractional number.
					objProxy.realmSet$version((long) reader.nextLong());
				}
			} else if (name.equals("accountName")) {
				// For optional string fields, a JSON null is consumed with skipValue and stored as
				// null.
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$accountName(null);
				} else {
					objProxy.realmSet$accountName((String) reader.nextString());
				}
			} else if (name.equals("serialNumber")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$serialNumber(null);
				} else {
					objProxy.realmSet$serialNumber((String) reader.nextString());
				}
			} else if (name.equals("deviceID")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'deviceID' to null.");
				} else {
					objProxy.realmSet$deviceID((long) reader.nextLong());
				}
			} else if (name.equals("deviceName")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$deviceName(null);
				} else {
					objProxy.realmSet$deviceName((String) reader.nextString());
				}
			} else if (name.equals("ownerID")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'ownerID' to null.");
				} else {
					objProxy.realmSet$ownerID((long) reader.nextLong());
				}
			} else if (name.equals("ownerName")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$ownerName(null);
				} else {
					objProxy.realmSet$ownerName((String) reader.nextString());
				}
			} else if (name.equals("online")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'online' to null.");
				} else {
					objProxy.realmSet$online((boolean) reader.nextBoolean());
				}
			} else if (name.equals("serverAddr")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$serverAddr(null);
				} else {
					objProxy.realmSet$serverAddr((String) reader.nextString());
				}
			} else if (name.equals("currentFirmware")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$currentFirmware(null);
				} else {
					objProxy.realmSet$currentFirmware((String) reader.nextString());
				}
			} else if (name.equals("newestFirmware")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$newestFirmware(null);
				} else {
					objProxy.realmSet$newestFirmware((String) reader.nextString());
				}
			} else if (name.equals("unread")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'unread' to null.");
				} else {
					// nextInt throws if the number does not fit an int, so an out-of-range unread
					// value fails before reaching the setter.
					objProxy.realmSet$unread((int) reader.nextInt());
				}
			} else if (name.equals("key")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$key(null);
				} else {
					objProxy.realmSet$key((String) reader.nextString());
				}
			} else if (name.equals("address")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$address(null);
				} else {
					objProxy.realmSet$address((String) reader.nextString());
				}
			} else if (name.equals("audio")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'audio' to null.");
				} else {
					objProxy.realmSet$audio((boolean) reader.nextBoolean());
				}
			} else if (name.equals("flip")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'flip' to null.");
				} else {
					objProxy.realmSet$flip((boolean) reader.nextBoolean());
				}
			} else if (name.equals("light")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'light' to null.");
				} else {
					objProxy.realmSet$light((boolean) reader.nextBoolean());
				}
			} else if (name.equals("sdcard")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'sdcard' to null.");
				} else {
					objProxy.realmSet$sdcard((boolean) reader.nextBoolean());
				}
			} else if (name.equals("wifiSSID")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$wifiSSID(null);
				} else {
					objProxy.realmSet$wifiSSID((String) reader.nextString());
				}
			} else if (name.equals("wifiSL")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'wifiSL' to null.");
				} else {
					objProxy.realmSet$wifiSL((int) reader.nextInt());
				}
			} else if (name.equals("upgradeStateStr")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$upgradeStateStr(null);
				} else {
					objProxy.realmSet$upgradeStateStr((String) reader.nextString());
				}
			} else if (name.equals("autoSyncTime")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'autoSyncTime' to null.");
				} else {
					objProxy.realmSet$autoSyncTime((boolean) reader.nextBoolean());
				}
			} else if (name.equals("timeZone")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$timeZone(null);
				} else {
					objProxy.realmSet$timeZone((String) reader.nextString());
				}
			} else if (name.equals("speakerVolume")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'speakerVolume' to null.");
				} else {
					objProxy.realmSet$speakerVolume((int) reader.nextInt());
				}
			} else if (name.equals("ability")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$ability(null);
				} else {
					objProxy.realmSet$ability((String) reader.nextString());
				}
			} else if (name.equals("upnpEnabled")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'upnpEnabled' to null.");
				} else {
					objProxy.realmSet$upnpEnabled((boolean) reader.nextBoolean());
				}
			} else if (name.equals("webEndpoint")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$webEndpoint(null);
				} else {
					objProxy.realmSet$webEndpoint((String) reader.nextString());
				}
			} else if (name.equals("powerPercent")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'powerPercent' to null.");
				} else {
					objProxy.realmSet$powerPercent((int) reader.nextInt());
				}
			} else if (name.equals("charging")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'charging' to null.");
				} else {
					objProxy.realmSet$charging((boolean) reader.nextBoolean());
				}
			} else if (name.equals("inNewServer")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'inNewServer' to null.");
				} else {
					objProxy.realmSet$inNewServer((boolean) reader.nextBoolean());
				}
			} else if (name.equals("fullRecordOn")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'fullRecordOn' to null.");
				} else {
					objProxy.realmSet$fullRecordOn((boolean) reader.nextBoolean());
				}
			} else if (name.equals("clientVersion")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					throw new IllegalArgumentException("Trying to set non-nullable field 'clientVersion' to null.");
				} else {
					objProxy.realmSet$clientVersion((int) reader.nextInt());
				}
			} else if (name.equals("doorBellBucket")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$doorBellBucket(null);
				} else {
					objProxy.realmSet$doorBellBucket((String) reader.nextString());
				}
			} else if (name.equals("motionBucket")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$motionBucket(null);
				} else {
					objProxy.realmSet$motionBucket((String) reader.nextString());
				}
			} else if (name.equals("localKey")) {
				if (reader.peek() == JsonToken.NULL) {
					reader.skipValue();
					objProxy.realmSet$localKey(null);
				} else {
					objProxy.realmSet$localKey((String) reader.nextString());
				}
			} else {
				// Keys that are not NvDevice fields are skipped with their whole value, including
				// nested objects or arrays.
				reader.skipValue();
			}
		}
		// Consumes the closing brace so the reader can go on to the next value in the stream.
		reader.endObject();
		// A missing id is reported only after the whole object has been read, so an id placed
		// after all the other fields is still accepted.
		if (!jsonHasPrimaryKey) {
			throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
		}
		// The unmanaged object is copied into the realm, and the returned managed object is what
		// the caller gets.
		return realm.copyToRealm(obj);
	}

	/**
	 * Returns a managed NvDevice for object. An object already managed by this same realm is
	 * returned unchanged, and an object already handled in this operation comes from cache.
	 * Otherwise, with update set, a row with the same id is reused and overwritten by update; when
	 * no such row exists, copy creates a new one.
	 */
	public static NvDevice copyOrUpdate(Realm realm, NvDevice object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		if (object instanceof RealmObjectProxy) {
			RealmObjectProxy proxy = (RealmObjectProxy) object;
			// Only objects that are already managed carry a realm; unmanaged proxies and plain
			// NvDevice objects go on to copying.
			if (proxy.realmGet$proxyState().getRealm$realm() != null) {
				BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
				// Managed objects belonging to a realm opened on another thread are refused.
				if (otherRealm.threadId != realm.threadId) {
					throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
				}
				// Same file path means the object already lives in this realm, so no copy is made.
				if (otherRealm.getPath().equals(realm.getPath())) {
					return object;
				}
			}
		}
		final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
		// The cache maps source objects to their managed counterparts for this copy operation, so
		// an object reached twice is copied once.
		RealmObjectProxy cachedRealmObject = cache.get(object);
		if (cachedRealmObject != null) {
			return (NvDevice) cachedRealmObject;
		} else {
			NvDevice realmObject = null;
			boolean canUpdate = update;
			if (canUpdate) {
				Table table = realm.getTable(NvDevice.class);
				final NvDeviceColumnInfo columnInfo = (NvDeviceColumnInfo) realm.getSchema().getColumnInfo(NvDevice.class);
				long pkColumnIndex = columnInfo.idIndex;
				// Looks up a row whose primary key equals the source object's id.
				long rowIndex = table.findFirstLong(pkColumnIndex, ((NvDeviceRealmProxyInterface) object).realmGet$id());
				if (rowIndex == Table.NO_MATCH) {
					// No row with that id, so the object is created with copy instead.
					canUpdate = false;
				} else {
					try {
						// The false turns off default values, so the field initialisers of the
						// model cannot overwrite the existing row while the proxy is being built.
						objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(NvDevice.class), false, Collections.<String> emptyList());
						realmObject = new io.realm.NvDeviceRealmProxy();
						// The pair is cached before update runs, so a later lookup of the same
						// source object in this operation finds it.
						cache.put(object, (RealmObjectProxy) realmObject);
					} finally {
						objectContext.clear();
					}
				}
			}
			// update overwrites every non-key field of the found row; copy creates a new row with
			// the source's id.
			return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
		}
	}

	/**
	 * Creates a new row keyed by the source's id and copies the 35 other fields into it through
	 * the managed setters. A source already in cache returns its earlier copy.
	 */
	public static NvDevice copy(Realm realm, NvDevice newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
		RealmObjectProxy cachedRealmObject = cache.get(newObject);
		if (cachedRealmObject != null) {
			return (NvDevice) cachedRealmObject;
		} else {
			// default values are not applied; every field is copied below
			NvDevice realmObject = (NvDevice) realm.createObjectInternal(NvDevice.class, ((NvDeviceRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String> emptyList());
			// Cached before the fields are copied, so a repeat lookup of newObject returns this
			// object instead of creating a second row.
			cache.put(newObject, (RealmObjectProxy) realmObject);
			NvDeviceRealmProxyInterface realmObjectSource = (NvDeviceRealmProxyInterface) newObject;
			NvDeviceRealmProxyInterface realmObjectCopy = (NvDeviceRealmProxyInterface) realmObject;
			// The id is not copied here because createObjectInternal already set it as the primary
			// key; realmSet$id would throw on the constructed object.
			realmObjectCopy.realmSet$version(realmObjectSource.realmGet$version());
			realmObjectCopy.realmSet$accountName(realmObjectSource.realmGet$accountName());
			realmObjectCopy.realmSet$serialNumber(realmObjectSource.realmGet$serialNumber());
			realmObjectCopy.realmSet$deviceID(realmObjectSource.realmGet$deviceID());
			realmObjectCopy.realmSet$deviceName(realmObjectSource.realmGet$deviceName());
			realmObjectCopy.realmSet$ownerID(realmObjectSource.realmGet$ownerID());
			realmObjectCopy.realmSet$ownerName(realmObjectSource.realmGet$ownerName());
			realmObjectCopy.realmSet$online(realmObjectSource.realmGet$online());
			realmObjectCopy.realmSet$serverAddr(realmObjectSource.realmGet$serverAddr());
			realmObjectCopy.realmSet$currentFirmware(realmObjectSource.realmGet$currentFirmware());
			realmObjectCopy.realmSet$newestFirmware(realmObjectSource.realmGet$newestFirmware());
			realmObjectCopy.realmSet$unread(realmObjectSource.realmGet$unread());
			realmObjectCopy.realmSet$key(realmObjectSource.realmGet$key());
			realmObjectCopy.realmSet$address(realmObjectSource.realmGet$address());
			realmObjectCopy.realmSet$audio(realmObjectSource.realmGet$audio());
			realmObjectCopy.realmSet$flip(realmObjectSource.realmGet$flip());
			realmObjectCopy.realmSet$light(realmObjectSource.realmGet$light());
			realmObjectCopy.realmSet$sdcard(realmObjectSource.realmGet$sdcard());
			realmObjectCopy.realmSet$wifiSSID(realmObjectSource.realmGet$wifiSSID());
			realmObjectCopy.realmSet$wifiSL(realmObjectSource.realmGet$wifiSL());
			realmObjectCopy.realmSet$upgradeStateStr(realmObjectSource.realmGet$upgradeStateStr());
			realmObjectCopy.realmSet$autoSyncTime(realmObjectSource.realmGet$autoSyncTime());
			realmObjectCopy.realmSet$timeZone(realmObjectSource.realmGet$timeZone());
			realmObjectCopy.realmSet$speakerVolume(realmObjectSource.realmGet$speakerVolume());
			realmObjectCopy.realmSet$ability(realmObjectSource.realmGet$ability());
			realmObjectCopy.realmSet$upnpEnabled(realmObjectSource.realmGet$upnpEnabled());
			realmObjectCopy.realmSet$webEndpoint(realmObjectSource.realmGet$webEndpoint());
			realmObjectCopy.realmSet$powerPercent(realmObjectSource.realmGet$powerPercent());
			realmObjectCopy.realmSet$charging(realmObjectSource.realmGet$charging());
			realmObjectCopy.realmSet$inNewServer(realmObjectSource.realmGet$inNewServer());
			realmObjectCopy.realmSet$fullRecordOn(realmObjectSource.realmGet$fullRecordOn());
			realmObjectCopy.realmSet$clientVersion(realmObjectSource.realmGet$clientVersion());
			realmObjectCopy.realmSet$doorBellBucket(realmObjectSource.realmGet$doorBellBucket());
			realmObjectCopy.realmSet$motionBucket(realmObjectSource.realmGet$motionBucket());
			realmObjectCopy.realmSet$localKey(realmObjectSource.realmGet$localKey());
			// Returns the managed copy; newObject itself is left unchanged.
			return realmObject;
		}
	}

	/**
	 * Writes one object straight into the native table and returns its row index, without creating
	 * a proxy. An object already managed by this realm returns its own row index and writes
	 * nothing. Any existing row with the same id causes a duplicate-key exception instead of an
	 * update.
	 */
	public static long insert(Realm realm, NvDevice object, Map<RealmModel, Long> cache) {
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
				&& ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
			return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
		}
		Table table = realm.getTable(NvDevice.class);
		// The native table pointer lets each column be written with a static call instead of going
		// through a Row.
		long tableNativePtr = table.getNativePtr();
		NvDeviceColumnInfo columnInfo = (NvDeviceColumnInfo) realm.getSchema().getColumnInfo(NvDevice.class);
		long pkColumnIndex = columnInfo.idIndex;
		NvDeviceRealmProxyInterface object2 = (NvDeviceRealmProxyInterface) object;
		// The long id is boxed here so it can be passed to throwDuplicatePrimaryKeyException
		// below.
		Long primaryKeyValue = object2.realmGet$id();
		long rowIndex = -1;
		if (primaryKeyValue != null) {
			// Searches the primary-key column for the id; -1 means no row holds it.
			rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$id());
		}
		if (rowIndex == -1) {
			// Creates a new row whose primary key is already set, then fills the remaining columns
			// below.
			rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object2.realmGet$id());
		} else {
			// An id that is already present raises a duplicate primary key exception, so the
			// fields below are not written for it.
			Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
		}
		// Records the row index for this object so batch inserts can skip it if it appears again.
		cache.put(object, rowIndex);
		// The trailing false marks this as an ordinary write, not a default value.
		Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object2.realmGet$version(), false);
		// Null strings are skipped rather than written, so the new row keeps the value its column
		// starts with.
		String realmGet$accountName = object2.realmGet$accountName();
		if (realmGet$accountName != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.accountNameIndex, rowIndex, realmGet$accountName, false);
		}
		String realmGet$serialNumber = object2.realmGet$serialNumber();
		if (realmGet$serialNumber != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.deviceIDIndex, rowIndex, object2.realmGet$deviceID(), false);
		String realmGet$deviceName = object2.realmGet$deviceName();
		if (realmGet$deviceName != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.ownerIDIndex, rowIndex, object2.realmGet$ownerID(), false);
		String realmGet$ownerName = object2.realmGet$ownerName();
		if (realmGet$ownerName != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.ownerNameIndex, rowIndex, realmGet$ownerName, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.onlineIndex, rowIndex, object2.realmGet$online(), false);
		String realmGet$serverAddr = object2.realmGet$serverAddr();
		if (realmGet$serverAddr != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.serverAddrIndex, rowIndex, realmGet$serverAddr, false);
		}
		String realmGet$currentFirmware = object2.realmGet$currentFirmware();
		if (realmGet$currentFirmware != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.currentFirmwareIndex, rowIndex, realmGet$currentFirmware, false);
		}
		String realmGet$newestFirmware = object2.realmGet$newestFirmware();
		if (realmGet$newestFirmware != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.newestFirmwareIndex, rowIndex, realmGet$newestFirmware, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.unreadIndex, rowIndex, object2.realmGet$unread(), false);
		String realmGet$key = object2.realmGet$key();
		if (realmGet$key != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
		}
		String realmGet$address = object2.realmGet$address();
		if (realmGet$address != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.audioIndex, rowIndex, object2.realmGet$audio(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.flipIndex, rowIndex, object2.realmGet$flip(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.lightIndex, rowIndex, object2.realmGet$light(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.sdcardIndex, rowIndex, object2.realmGet$sdcard(), false);
		String realmGet$wifiSSID = object2.realmGet$wifiSSID();
		if (realmGet$wifiSSID != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.wifiSSIDIndex, rowIndex, realmGet$wifiSSID, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.wifiSLIndex, rowIndex, object2.realmGet$wifiSL(), false);
		String realmGet$upgradeStateStr = object2.realmGet$upgradeStateStr();
		if (realmGet$upgradeStateStr != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.upgradeStateStrIndex, rowIndex, realmGet$upgradeStateStr, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSyncTimeIndex, rowIndex, object2.realmGet$autoSyncTime(), false);
		String realmGet$timeZone = object2.realmGet$timeZone();
		if (realmGet$timeZone != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.speakerVolumeIndex, rowIndex, object2.realmGet$speakerVolume(), false);
		String realmGet$ability = object2.realmGet$ability();
		if (realmGet$ability != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.abilityIndex, rowIndex, realmGet$ability, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.upnpEnabledIndex, rowIndex, object2.realmGet$upnpEnabled(), false);
		String realmGet$webEndpoint = object2.realmGet$webEndpoint();
		if (realmGet$webEndpoint != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.webEndpointIndex, rowIndex, realmGet$webEndpoint, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.powerPercentIndex, rowIndex, object2.realmGet$powerPercent(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.chargingIndex, rowIndex, object2.realmGet$charging(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.inNewServerIndex, rowIndex, object2.realmGet$inNewServer(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.fullRecordOnIndex, rowIndex, object2.realmGet$fullRecordOn(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.clientVersionIndex, rowIndex, object2.realmGet$clientVersion(), false);
		String realmGet$doorBellBucket = object2.realmGet$doorBellBucket();
		if (realmGet$doorBellBucket != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.doorBellBucketIndex, rowIndex, realmGet$doorBellBucket, false);
		}
		String realmGet$motionBucket = object2.realmGet$motionBucket();
		if (realmGet$motionBucket != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.motionBucketIndex, rowIndex, realmGet$motionBucket, false);
		}
		String realmGet$localKey = object2.realmGet$localKey();
		if (realmGet$localKey != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.localKeyIndex, rowIndex, realmGet$localKey, false);
		}
		// The index of the newly created row.
		return rowIndex;
	}

	/**
	 * Batch form of insert. The table, native pointer and column info are looked up once and
	 * reused for every object, and a duplicate id among new objects throws partway through the
	 * batch.
	 */
	public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
		Table table = realm.getTable(NvDevice.class);
		long tableNativePtr = table.getNativePtr();
		NvDeviceColumnInfo columnInfo = (NvDeviceColumnInfo) realm.getSchema().getColumnInfo(NvDevice.class);
		long pkColumnIndex = columnInfo.idIndex;
		NvDevice object = null;
		while (objects.hasNext()) {
			object = (NvDevice) objects.next();
			// Objects already in the cache, such as a repeat within this iterator, are skipped and
			// not written again.
			if (cache.containsKey(object)) {
				continue;
			}
			if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
					&& ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
				// Managed objects of this realm only record their existing row index; their
				// columns are not rewritten.
				cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
				continue;
			}
			NvDeviceRealmProxyInterface object2 = (NvDeviceRealmProxyInterface) object;
			Long primaryKeyValue = object2.realmGet$id();
			long rowIndex = -1;
			if (primaryKeyValue != null) {
				rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$id());
			}
			if (rowIndex == -1) {
				rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object2.realmGet$id());
			} else {
				// A duplicate id stops the loop with an exception; objects processed earlier in
				// this call have already been written.
				Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
			}
			// Cached before the columns are filled, matching the single-object insert.
			cache.put(object, rowIndex);
			Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object2.realmGet$version(), false);
			String realmGet$accountName = object2.realmGet$accountName();
			if (realmGet$accountName != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.accountNameIndex, rowIndex, realmGet$accountName, false);
			}
			String realmGet$serialNumber = object2.realmGet$serialNumber();
			if (realmGet$serialNumber != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.deviceIDIndex, rowIndex, object2.realmGet$deviceID(), false);
			String realmGet$deviceName = object2.realmGet$deviceName();
			if (realmGet$deviceName != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.ownerIDIndex, rowIndex, object2.realmGet$ownerID(), false);
			String realmGet$ownerName = object2.realmGet$ownerName();
			if (realmGet$ownerName != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.ownerNameIndex, rowIndex, realmGet$ownerName, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.onlineIndex, rowIndex, object2.realmGet$online(), false);
			String realmGet$serverAddr = object2.realmGet$serverAddr();
			if (realmGet$serverAddr != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.serverAddrIndex, rowIndex, realmGet$serverAddr, false);
			}
			String realmGet$currentFirmware = object2.realmGet$currentFirmware();
			if (realmGet$currentFirmware != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.currentFirmwareIndex, rowIndex, realmGet$currentFirmware, false);
			}
			String realmGet$newestFirmware = object2.realmGet$newestFirmware();
			if (realmGet$newestFirmware != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.newestFirmwareIndex, rowIndex, realmGet$newestFirmware, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.unreadIndex, rowIndex, object2.realmGet$unread(), false);
			String realmGet$key = object2.realmGet$key();
			if (realmGet$key != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
			}
			String realmGet$address = object2.realmGet$address();
			if (realmGet$address != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.audioIndex, rowIndex, object2.realmGet$audio(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.flipIndex, rowIndex, object2.realmGet$flip(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.lightIndex, rowIndex, object2.realmGet$light(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.sdcardIndex, rowIndex, object2.realmGet$sdcard(), false);
			String realmGet$wifiSSID = object2.realmGet$wifiSSID();
			if (realmGet$wifiSSID != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.wifiSSIDIndex, rowIndex, realmGet$wifiSSID, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.wifiSLIndex, rowIndex, object2.realmGet$wifiSL(), false);
			String realmGet$upgradeStateStr = object2.realmGet$upgradeStateStr();
			if (realmGet$upgradeStateStr != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.upgradeStateStrIndex, rowIndex, realmGet$upgradeStateStr, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSyncTimeIndex, rowIndex, object2.realmGet$autoSyncTime(), false);
			String realmGet$timeZone = object2.realmGet$timeZone();
			if (realmGet$timeZone != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.speakerVolumeIndex, rowIndex, object2.realmGet$speakerVolume(), false);
			String realmGet$ability = object2.realmGet$ability();
			if (realmGet$ability != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.abilityIndex, rowIndex, realmGet$ability, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.upnpEnabledIndex, rowIndex, object2.realmGet$upnpEnabled(), false);
			String realmGet$webEndpoint = object2.realmGet$webEndpoint();
			if (realmGet$webEndpoint != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.webEndpointIndex, rowIndex, realmGet$webEndpoint, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.powerPercentIndex, rowIndex, object2.realmGet$powerPercent(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.chargingIndex, rowIndex, object2.realmGet$charging(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.inNewServerIndex, rowIndex, object2.realmGet$inNewServer(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.fullRecordOnIndex, rowIndex, object2.realmGet$fullRecordOn(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.clientVersionIndex, rowIndex, object2.realmGet$clientVersion(), false);
			String realmGet$doorBellBucket = object2.realmGet$doorBellBucket();
			if (realmGet$doorBellBucket != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.doorBellBucketIndex, rowIndex, realmGet$doorBellBucket, false);
			}
			String realmGet$motionBucket = object2.realmGet$motionBucket();
			if (realmGet$motionBucket != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.motionBucketIndex, rowIndex, realmGet$motionBucket, false);
			}
			String realmGet$localKey = object2.realmGet$localKey();
			if (realmGet$localKey != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.localKeyIndex, rowIndex, realmGet$localKey, false);
			}
		}
	}

	/**
	 * Like insert, except that an existing row with the same id is reused and overwritten instead
	 * of raising a duplicate-key error. Null strings are actively written as null, so a field left
	 * null in the object clears a value the existing row had.
	 */
	public static long insertOrUpdate(Realm realm, NvDevice object, Map<RealmModel, Long> cache) {
		if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
				&& ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
			return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
		}
		Table table = realm.getTable(NvDevice.class);
		long tableNativePtr = table.getNativePtr();
		NvDeviceColumnInfo columnInfo = (NvDeviceColumnInfo) realm.getSchema().getColumnInfo(NvDevice.class);
		long pkColumnIndex = columnInfo.idIndex;
		NvDeviceRealmProxyInterface object2 = (NvDeviceRealmProxyInterface) object;
		long rowIndex = Table.NO_MATCH;
		Long primaryKeyValue = object2.realmGet$id();
		if (primaryKeyValue != null) {
			rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$id());
		}
		// A new row is created only when the lookup found none; otherwise the existing row is
		// updated in place.
		if (rowIndex == Table.NO_MATCH) {
			rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object2.realmGet$id());
		}
		// Cached so a repeat of this object in a batch is not written twice.
		cache.put(object, rowIndex);
		Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object2.realmGet$version(), false);
		String realmGet$accountName = object2.realmGet$accountName();
		if (realmGet$accountName != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.accountNameIndex, rowIndex, realmGet$accountName, false);
		} else {
			// Unlike insert, null here is written explicitly, because the row may be an existing
			// one that still holds an older string.
			Table.nativeSetNull(tableNativePtr, columnInfo.accountNameIndex, rowIndex, false);
		}
		String realmGet$serialNumber = object2.realmGet$serialNumber();
		if (realmGet$serialNumber != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.deviceIDIndex, rowIndex, object2.realmGet$deviceID(), false);
		String realmGet$deviceName = object2.realmGet$deviceName();
		if (realmGet$deviceName != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.ownerIDIndex, rowIndex, object2.realmGet$ownerID(), false);
		String realmGet$ownerName = object2.realmGet$ownerName();
		if (realmGet$ownerName != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.ownerNameIndex, rowIndex, realmGet$ownerName, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.ownerNameIndex, rowIndex, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.onlineIndex, rowIndex, object2.realmGet$online(), false);
		String realmGet$serverAddr = object2.realmGet$serverAddr();
		if (realmGet$serverAddr != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.serverAddrIndex, rowIndex, realmGet$serverAddr, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.serverAddrIndex, rowIndex, false);
		}
		String realmGet$currentFirmware = object2.realmGet$currentFirmware();
		if (realmGet$currentFirmware != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.currentFirmwareIndex, rowIndex, realmGet$currentFirmware, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.currentFirmwareIndex, rowIndex, false);
		}
		String realmGet$newestFirmware = object2.realmGet$newestFirmware();
		if (realmGet$newestFirmware != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.newestFirmwareIndex, rowIndex, realmGet$newestFirmware, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.newestFirmwareIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.unreadIndex, rowIndex, object2.realmGet$unread(), false);
		String realmGet$key = object2.realmGet$key();
		if (realmGet$key != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
		}
		String realmGet$address = object2.realmGet$address();
		if (realmGet$address != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.audioIndex, rowIndex, object2.realmGet$audio(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.flipIndex, rowIndex, object2.realmGet$flip(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.lightIndex, rowIndex, object2.realmGet$light(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.sdcardIndex, rowIndex, object2.realmGet$sdcard(), false);
		String realmGet$wifiSSID = object2.realmGet$wifiSSID();
		if (realmGet$wifiSSID != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.wifiSSIDIndex, rowIndex, realmGet$wifiSSID, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.wifiSSIDIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.wifiSLIndex, rowIndex, object2.realmGet$wifiSL(), false);
		String realmGet$upgradeStateStr = object2.realmGet$upgradeStateStr();
		if (realmGet$upgradeStateStr != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.upgradeStateStrIndex, rowIndex, realmGet$upgradeStateStr, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.upgradeStateStrIndex, rowIndex, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSyncTimeIndex, rowIndex, object2.realmGet$autoSyncTime(), false);
		String realmGet$timeZone = object2.realmGet$timeZone();
		if (realmGet$timeZone != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.speakerVolumeIndex, rowIndex, object2.realmGet$speakerVolume(), false);
		String realmGet$ability = object2.realmGet$ability();
		if (realmGet$ability != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.abilityIndex, rowIndex, realmGet$ability, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.abilityIndex, rowIndex, false);
		}
		Table.nativeSetBoolean(tableNativePtr, columnInfo.upnpEnabledIndex, rowIndex, object2.realmGet$upnpEnabled(), false);
		String realmGet$webEndpoint = object2.realmGet$webEndpoint();
		if (realmGet$webEndpoint != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.webEndpointIndex, rowIndex, realmGet$webEndpoint, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.webEndpointIndex, rowIndex, false);
		}
		Table.nativeSetLong(tableNativePtr, columnInfo.powerPercentIndex, rowIndex, object2.realmGet$powerPercent(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.chargingIndex, rowIndex, object2.realmGet$charging(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.inNewServerIndex, rowIndex, object2.realmGet$inNewServer(), false);
		Table.nativeSetBoolean(tableNativePtr, columnInfo.fullRecordOnIndex, rowIndex, object2.realmGet$fullRecordOn(), false);
		Table.nativeSetLong(tableNativePtr, columnInfo.clientVersionIndex, rowIndex, object2.realmGet$clientVersion(), false);
		String realmGet$doorBellBucket = object2.realmGet$doorBellBucket();
		if (realmGet$doorBellBucket != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.doorBellBucketIndex, rowIndex, realmGet$doorBellBucket, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.doorBellBucketIndex, rowIndex, false);
		}
		String realmGet$motionBucket = object2.realmGet$motionBucket();
		if (realmGet$motionBucket != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.motionBucketIndex, rowIndex, realmGet$motionBucket, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.motionBucketIndex, rowIndex, false);
		}
		String realmGet$localKey = object2.realmGet$localKey();
		if (realmGet$localKey != null) {
			Table.nativeSetString(tableNativePtr, columnInfo.localKeyIndex, rowIndex, realmGet$localKey, false);
		} else {
			Table.nativeSetNull(tableNativePtr, columnInfo.localKeyIndex, rowIndex, false);
		}
		// Index of the reused or newly created row.
		return rowIndex;
	}

	/**
	 * Batch form of insertOrUpdate, with the table and column lookups done once for all objects.
	 */
	public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
		Table table = realm.getTable(NvDevice.class);
		long tableNativePtr = table.getNativePtr();
		NvDeviceColumnInfo columnInfo = (NvDeviceColumnInfo) realm.getSchema().getColumnInfo(NvDevice.class);
		long pkColumnIndex = columnInfo.idIndex;
		NvDevice object = null;
		while (objects.hasNext()) {
			object = (NvDevice) objects.next();
			// Skips objects already handled in this batch or by an earlier call that shared the
			// same cache.
			if (cache.containsKey(object)) {
				continue;
			}
			if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
					&& ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
				// A managed object of this realm is cached with its own row index and not
				// rewritten.
				cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
				continue;
			}
			NvDeviceRealmProxyInterface object2 = (NvDeviceRealmProxyInterface) object;
			long rowIndex = Table.NO_MATCH;
			Long primaryKeyValue = object2.realmGet$id();
			if (primaryKeyValue != null) {
				rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$id());
			}
			// Creates a row only for ids not already in the table; existing rows are overwritten
			// field by field below.
			if (rowIndex == Table.NO_MATCH) {
				rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object2.realmGet$id());
			}
			cache.put(object, rowIndex);
			Table.nativeSetLong(tableNativePtr, columnInfo.versionIndex, rowIndex, object2.realmGet$version(), false);
			String realmGet$accountName = object2.realmGet$accountName();
			if (realmGet$accountName != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.accountNameIndex, rowIndex, realmGet$accountName, false);
			} else {
				// Clears an older string in a reused row when the new object's value is null.
				Table.nativeSetNull(tableNativePtr, columnInfo.accountNameIndex, rowIndex, false);
			}
			String realmGet$serialNumber = object2.realmGet$serialNumber();
			if (realmGet$serialNumber != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$serialNumber, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.deviceIDIndex, rowIndex, object2.realmGet$deviceID(), false);
			String realmGet$deviceName = object2.realmGet$deviceName();
			if (realmGet$deviceName != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$deviceName, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.ownerIDIndex, rowIndex, object2.realmGet$ownerID(), false);
			String realmGet$ownerName = object2.realmGet$ownerName();
			if (realmGet$ownerName != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.ownerNameIndex, rowIndex, realmGet$ownerName, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.ownerNameIndex, rowIndex, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.onlineIndex, rowIndex, object2.realmGet$online(), false);
			String realmGet$serverAddr = object2.realmGet$serverAddr();
			if (realmGet$serverAddr != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.serverAddrIndex, rowIndex, realmGet$serverAddr, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.serverAddrIndex, rowIndex, false);
			}
			String realmGet$currentFirmware = object2.realmGet$currentFirmware();
			if (realmGet$currentFirmware != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.currentFirmwareIndex, rowIndex, realmGet$currentFirmware, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.currentFirmwareIndex, rowIndex, false);
			}
			String realmGet$newestFirmware = object2.realmGet$newestFirmware();
			if (realmGet$newestFirmware != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.newestFirmwareIndex, rowIndex, realmGet$newestFirmware, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.newestFirmwareIndex, rowIndex, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.unreadIndex, rowIndex, object2.realmGet$unread(), false);
			String realmGet$key = object2.realmGet$key();
			if (realmGet$key != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
			}
			String realmGet$address = object2.realmGet$address();
			if (realmGet$address != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$address, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.audioIndex, rowIndex, object2.realmGet$audio(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.flipIndex, rowIndex, object2.realmGet$flip(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.lightIndex, rowIndex, object2.realmGet$light(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.sdcardIndex, rowIndex, object2.realmGet$sdcard(), false);
			String realmGet$wifiSSID = object2.realmGet$wifiSSID();
			if (realmGet$wifiSSID != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.wifiSSIDIndex, rowIndex, realmGet$wifiSSID, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.wifiSSIDIndex, rowIndex, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.wifiSLIndex, rowIndex, object2.realmGet$wifiSL(), false);
			String realmGet$upgradeStateStr = object2.realmGet$upgradeStateStr();
			if (realmGet$upgradeStateStr != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.upgradeStateStrIndex, rowIndex, realmGet$upgradeStateStr, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.upgradeStateStrIndex, rowIndex, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.autoSyncTimeIndex, rowIndex, object2.realmGet$autoSyncTime(), false);
			String realmGet$timeZone = object2.realmGet$timeZone();
			if (realmGet$timeZone != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, realmGet$timeZone, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.timeZoneIndex, rowIndex, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.speakerVolumeIndex, rowIndex, object2.realmGet$speakerVolume(), false);
			String realmGet$ability = object2.realmGet$ability();
			if (realmGet$ability != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.abilityIndex, rowIndex, realmGet$ability, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.abilityIndex, rowIndex, false);
			}
			Table.nativeSetBoolean(tableNativePtr, columnInfo.upnpEnabledIndex, rowIndex, object2.realmGet$upnpEnabled(), false);
			String realmGet$webEndpoint = object2.realmGet$webEndpoint();
			if (realmGet$webEndpoint != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.webEndpointIndex, rowIndex, realmGet$webEndpoint, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.webEndpointIndex, rowIndex, false);
			}
			Table.nativeSetLong(tableNativePtr, columnInfo.powerPercentIndex, rowIndex, object2.realmGet$powerPercent(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.chargingIndex, rowIndex, object2.realmGet$charging(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.inNewServerIndex, rowIndex, object2.realmGet$inNewServer(), false);
			Table.nativeSetBoolean(tableNativePtr, columnInfo.fullRecordOnIndex, rowIndex, object2.realmGet$fullRecordOn(), false);
			Table.nativeSetLong(tableNativePtr, columnInfo.clientVersionIndex, rowIndex, object2.realmGet$clientVersion(), false);
			String realmGet$doorBellBucket = object2.realmGet$doorBellBucket();
			if (realmGet$doorBellBucket != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.doorBellBucketIndex, rowIndex, realmGet$doorBellBucket, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.doorBellBucketIndex, rowIndex, false);
			}
			String realmGet$motionBucket = object2.realmGet$motionBucket();
			if (realmGet$motionBucket != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.motionBucketIndex, rowIndex, realmGet$motionBucket, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.motionBucketIndex, rowIndex, false);
			}
			String realmGet$localKey = object2.realmGet$localKey();
			if (realmGet$localKey != null) {
				Table.nativeSetString(tableNativePtr, columnInfo.localKeyIndex, rowIndex, realmGet$localKey, false);
			} else {
				Table.nativeSetNull(tableNativePtr, columnInfo.localKeyIndex, rowIndex, false);
			}
		}
	}

	/**
	 * Copies a managed NvDevice into a new unmanaged NvDevice. currentDepth and maxDepth bound how
	 * deep object graphs are followed, and null comes back when the depth limit is passed or the
	 * input is null. The cache keeps one copy per source object together with the smallest depth
	 * it has been reached at.
	 */
	public static NvDevice createDetachedCopy(NvDevice realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
		// For example, with maxDepth 0 a call at currentDepth 1 returns null without copying
		// anything.
		if (currentDepth > maxDepth || realmObject == null) {
			return null;
		}
		CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
		NvDevice unmanagedObject;
		if (cachedObject == null) {
			// The first time a source object is seen, a new plain object is created and cached
			// with the current depth.
			unmanagedObject = new NvDevice();
			cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
		} else {
			// Reuse cached object or recreate it because it was encountered at a lower depth.
			if (currentDepth >= cachedObject.minDepth) {
				// Reached again at an equal or greater depth: the earlier copy already holds at
				// least as much, so it is returned as is.
				return (NvDevice) cachedObject.object;
			}
			// Reached at a shallower depth than before, for example depth 1 after depth 2. The
			// cached copy is reused and refilled below, and its recorded depth is lowered.
			unmanagedObject = (NvDevice) cachedObject.object;
			cachedObject.minDepth = currentDepth;
		}
		NvDeviceRealmProxyInterface unmanagedCopy = (NvDeviceRealmProxyInterface) unmanagedObject;
		NvDeviceRealmProxyInterface realmSource = (NvDeviceRealmProxyInterface) realmObject;
		// Unlike copy and update, the id is copied here too, because the target is a plain object
		// and its setter is a field assignment.
		unmanagedCopy.realmSet$id(realmSource.realmGet$id());
		unmanagedCopy.realmSet$version(realmSource.realmGet$version());
		unmanagedCopy.realmSet$accountName(realmSource.realmGet$accountName());
		unmanagedCopy.realmSet$serialNumber(realmSource.realmGet$serialNumber());
		unmanagedCopy.realmSet$deviceID(realmSource.realmGet$deviceID());
		unmanagedCopy.realmSet$deviceName(realmSource.realmGet$deviceName());
		unmanagedCopy.realmSet$ownerID(realmSource.realmGet$ownerID());
		unmanagedCopy.realmSet$ownerName(realmSource.realmGet$ownerName());
		unmanagedCopy.realmSet$online(realmSource.realmGet$online());
		unmanagedCopy.realmSet$serverAddr(realmSource.realmGet$serverAddr());
		unmanagedCopy.realmSet$currentFirmware(realmSource.realmGet$currentFirmware());
		unmanagedCopy.realmSet$newestFirmware(realmSource.realmGet$newestFirmware());
		unmanagedCopy.realmSet$unread(realmSource.realmGet$unread());
		unmanagedCopy.realmSet$key(realmSource.realmGet$key());
		unmanagedCopy.realmSet$address(realmSource.realmGet$address());
		unmanagedCopy.realmSet$audio(realmSource.realmGet$audio());
		unmanagedCopy.realmSet$flip(realmSource.realmGet$flip());
		unmanagedCopy.realmSet$light(realmSource.realmGet$light());
		unmanagedCopy.realmSet$sdcard(realmSource.realmGet$sdcard());
		unmanagedCopy.realmSet$wifiSSID(realmSource.realmGet$wifiSSID());
		unmanagedCopy.realmSet$wifiSL(realmSource.realmGet$wifiSL());
		unmanagedCopy.realmSet$upgradeStateStr(realmSource.realmGet$upgradeStateStr());
		unmanagedCopy.realmSet$autoSyncTime(realmSource.realmGet$autoSyncTime());
		unmanagedCopy.realmSet$timeZone(realmSource.realmGet$timeZone());
		unmanagedCopy.realmSet$speakerVolume(realmSource.realmGet$speakerVolume());
		unmanagedCopy.realmSet$ability(realmSource.realmGet$ability());
		unmanagedCopy.realmSet$upnpEnabled(realmSource.realmGet$upnpEnabled());
		unmanagedCopy.realmSet$webEndpoint(realmSource.realmGet$webEndpoint());
		unmanagedCopy.realmSet$powerPercent(realmSource.realmGet$powerPercent());
		unmanagedCopy.realmSet$charging(realmSource.realmGet$charging());
		unmanagedCopy.realmSet$inNewServer(realmSource.realmGet$inNewServer());
		unmanagedCopy.realmSet$fullRecordOn(realmSource.realmGet$fullRecordOn());
		unmanagedCopy.realmSet$clientVersion(realmSource.realmGet$clientVersion());
		unmanagedCopy.realmSet$doorBellBucket(realmSource.realmGet$doorBellBucket());
		unmanagedCopy.realmSet$motionBucket(realmSource.realmGet$motionBucket());
		unmanagedCopy.realmSet$localKey(realmSource.realmGet$localKey());
		// The detached copy is not tied to a realm and can be used after the realm is closed.
		return unmanagedObject;
	}

	/**
	 * Overwrites every non-key field of the managed realmObject with the values from newObject,
	 * one setter at a time, and returns realmObject. The id is left alone because both objects
	 * were matched on it and realmSet$id would throw after construction.
	 */
	static NvDevice update(Realm realm, NvDevice realmObject, NvDevice newObject, Map<RealmModel, RealmObjectProxy> cache) {
		NvDeviceRealmProxyInterface realmObjectTarget = (NvDeviceRealmProxyInterface) realmObject;
		NvDeviceRealmProxyInterface realmObjectSource = (NvDeviceRealmProxyInterface) newObject;
		// Each setter call validates the realm and writes to the row, since realmObject is fully
		// constructed.
		realmObjectTarget.realmSet$version(realmObjectSource.realmGet$version());
		realmObjectTarget.realmSet$accountName(realmObjectSource.realmGet$accountName());
		realmObjectTarget.realmSet$serialNumber(realmObjectSource.realmGet$serialNumber());
		realmObjectTarget.realmSet$deviceID(realmObjectSource.realmGet$deviceID());
		realmObjectTarget.realmSet$deviceName(realmObjectSource.realmGet$deviceName());
		realmObjectTarget.realmSet$ownerID(realmObjectSource.realmGet$ownerID());
		realmObjectTarget.realmSet$ownerName(realmObjectSource.realmGet$ownerName());
		realmObjectTarget.realmSet$online(realmObjectSource.realmGet$online());
		realmObjectTarget.realmSet$serverAddr(realmObjectSource.realmGet$serverAddr());
		realmObjectTarget.realmSet$currentFirmware(realmObjectSource.realmGet$currentFirmware());
		realmObjectTarget.realmSet$newestFirmware(realmObjectSource.realmGet$newestFirmware());
		realmObjectTarget.realmSet$unread(realmObjectSource.realmGet$unread());
		realmObjectTarget.realmSet$key(realmObjectSource.realmGet$key());
		realmObjectTarget.realmSet$address(realmObjectSource.realmGet$address());
		realmObjectTarget.realmSet$audio(realmObjectSource.realmGet$audio());
		realmObjectTarget.realmSet$flip(realmObjectSource.realmGet$flip());
		realmObjectTarget.realmSet$light(realmObjectSource.realmGet$light());
		realmObjectTarget.realmSet$sdcard(realmObjectSource.realmGet$sdcard());
		realmObjectTarget.realmSet$wifiSSID(realmObjectSource.realmGet$wifiSSID());
		realmObjectTarget.realmSet$wifiSL(realmObjectSource.realmGet$wifiSL());
		realmObjectTarget.realmSet$upgradeStateStr(realmObjectSource.realmGet$upgradeStateStr());
		realmObjectTarget.realmSet$autoSyncTime(realmObjectSource.realmGet$autoSyncTime());
		realmObjectTarget.realmSet$timeZone(realmObjectSource.realmGet$timeZone());
		realmObjectTarget.realmSet$speakerVolume(realmObjectSource.realmGet$speakerVolume());
		realmObjectTarget.realmSet$ability(realmObjectSource.realmGet$ability());
		realmObjectTarget.realmSet$upnpEnabled(realmObjectSource.realmGet$upnpEnabled());
		realmObjectTarget.realmSet$webEndpoint(realmObjectSource.realmGet$webEndpoint());
		realmObjectTarget.realmSet$powerPercent(realmObjectSource.realmGet$powerPercent());
		realmObjectTarget.realmSet$charging(realmObjectSource.realmGet$charging());
		realmObjectTarget.realmSet$inNewServer(realmObjectSource.realmGet$inNewServer());
		realmObjectTarget.realmSet$fullRecordOn(realmObjectSource.realmGet$fullRecordOn());
		realmObjectTarget.realmSet$clientVersion(realmObjectSource.realmGet$clientVersion());
		realmObjectTarget.realmSet$doorBellBucket(realmObjectSource.realmGet$doorBellBucket());
		realmObjectTarget.realmSet$motionBucket(realmObjectSource.realmGet$motionBucket());
		realmObjectTarget.realmSet$localKey(realmObjectSource.realmGet$localKey());
		// Returns the same managed object that was passed in, now holding newObject's values.
		return realmObject;
	}

	/**
	 * Lists every field as {name:value} pairs between "proxy[" and "]", for example "NvDevice =
	 * proxy[{id:1},{version:0},...]". Null strings are printed as the word null.
	 */
	@Override
	public String toString() {
		// A deleted object, or one whose realm is closed, prints a fixed marker instead of
		// touching the row.
		if (!RealmObject.isValid(this)) {
			return "Invalid object";
		}
		StringBuilder stringBuilder = new StringBuilder("NvDevice = proxy[");
		stringBuilder.append("{");
		stringBuilder.append("id:");
		stringBuilder.append(realmGet$id());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("version:");
		stringBuilder.append(realmGet$version());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("accountName:");
		// Each nullable getter is called twice, once for the null test and once for the value.
		stringBuilder.append(realmGet$accountName() != null ? realmGet$accountName() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("serialNumber:");
		stringBuilder.append(realmGet$serialNumber() != null ? realmGet$serialNumber() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("deviceID:");
		stringBuilder.append(realmGet$deviceID());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("deviceName:");
		stringBuilder.append(realmGet$deviceName() != null ? realmGet$deviceName() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("ownerID:");
		stringBuilder.append(realmGet$ownerID());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("ownerName:");
		stringBuilder.append(realmGet$ownerName() != null ? realmGet$ownerName() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("online:");
		stringBuilder.append(realmGet$online());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("serverAddr:");
		stringBuilder.append(realmGet$serverAddr() != null ? realmGet$serverAddr() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("currentFirmware:");
		stringBuilder.append(realmGet$currentFirmware() != null ? realmGet$currentFirmware() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("newestFirmware:");
		stringBuilder.append(realmGet$newestFirmware() != null ? realmGet$newestFirmware() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("unread:");
		stringBuilder.append(realmGet$unread());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("key:");
		stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("address:");
		stringBuilder.append(realmGet$address() != null ? realmGet$address() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("audio:");
		stringBuilder.append(realmGet$audio());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("flip:");
		stringBuilder.append(realmGet$flip());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("light:");
		stringBuilder.append(realmGet$light());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("sdcard:");
		stringBuilder.append(realmGet$sdcard());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("wifiSSID:");
		stringBuilder.append(realmGet$wifiSSID() != null ? realmGet$wifiSSID() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("wifiSL:");
		stringBuilder.append(realmGet$wifiSL());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("upgradeStateStr:");
		stringBuilder.append(realmGet$upgradeStateStr() != null ? realmGet$upgradeStateStr() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("autoSyncTime:");
		stringBuilder.append(realmGet$autoSyncTime());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("timeZone:");
		stringBuilder.append(realmGet$timeZone() != null ? realmGet$timeZone() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("speakerVolume:");
		stringBuilder.append(realmGet$speakerVolume());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("ability:");
		stringBuilder.append(realmGet$ability() != null ? realmGet$ability() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("upnpEnabled:");
		stringBuilder.append(realmGet$upnpEnabled());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("webEndpoint:");
		stringBuilder.append(realmGet$webEndpoint() != null ? realmGet$webEndpoint() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("powerPercent:");
		stringBuilder.append(realmGet$powerPercent());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("charging:");
		stringBuilder.append(realmGet$charging());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("inNewServer:");
		stringBuilder.append(realmGet$inNewServer());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("fullRecordOn:");
		stringBuilder.append(realmGet$fullRecordOn());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("clientVersion:");
		stringBuilder.append(realmGet$clientVersion());
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("doorBellBucket:");
		stringBuilder.append(realmGet$doorBellBucket() != null ? realmGet$doorBellBucket() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("motionBucket:");
		stringBuilder.append(realmGet$motionBucket() != null ? realmGet$motionBucket() : "null");
		stringBuilder.append("}");
		stringBuilder.append(",");
		stringBuilder.append("{");
		stringBuilder.append("localKey:");
		stringBuilder.append(realmGet$localKey() != null ? realmGet$localKey() : "null");
		stringBuilder.append("}");
		// Closes the list; no trailing comma follows the last field.
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	/**
	 * Exposes the realm and row state to the Realm helpers, such as the managed checks in
	 * copyOrUpdate and insert.
	 */
	@Override
	public ProxyState<?> realmGet$proxyState() {
		return proxyState;
	}

	/**
	 * Hashes the realm path, table name and row index, the same three values equals compares. Two
	 * proxies for the same row therefore hash alike, whatever the field values are.
	 */
	@Override
	public int hashCode() {
		String realmName = proxyState.getRealm$realm().getPath();
		String tableName = proxyState.getRow$realm().getTable().getName();
		long rowIndex = proxyState.getRow$realm().getIndex();
		// Starts from 17 and folds in each part with a factor of 31: 31*(31*(31*17 + h(path)) +
		// h(table)) + h(row).
		int result = 17;
		result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
		result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
		// Folds the 64-bit row index into an int. For row 5 the high half is 0, so 5 ^ 0 gives 5.
		result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
		return result;
	}

	/**
	 * Two proxies are equal when they point at the same row of the same table in the same realm
	 * file. Field values are not compared, so equal contents in different rows are not equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		// Requires the exact same proxy class, so a plain NvDevice never equals a proxy.
		if (getClass() != o.getClass())
			return false;
		NvDeviceRealmProxy aNvDevice = (NvDeviceRealmProxy) o;
		String path = proxyState.getRealm$realm().getPath();
		String otherPath = aNvDevice.proxyState.getRealm$realm().getPath();
		// Compares realm paths with null handled, so two null paths count as equal.
		if (path != null ? !path.equals(otherPath) : otherPath != null)
			return false;
		String tableName = proxyState.getRow$realm().getTable().getName();
		String otherTableName = aNvDevice.proxyState.getRow$realm().getTable().getName();
		if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
			return false;
		// Rows in the same table of the same realm are told apart by their index alone.
		if (proxyState.getRow$realm().getIndex() != aNvDevice.proxyState.getRow$realm().getIndex())
			return false;
		return true;
	}
}
