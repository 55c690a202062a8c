/*
 * Binds the NvConfigurations model to a Realm table whose rows are keyed by the nullable string
 * accountName and hold seven single-object links to other model tables. A managed instance reads
 * and writes its row through proxyState and the column indexes in columnInfo, both filled by
 * realm$injectObjectContext from the thread's BaseRealm.objectContext, which callers here set just
 * before constructing a proxy and clear in a finally block. The static methods import JSON, copy
 * or update object graphs, insert rows directly and build detached copies; each passes linked
 * objects to the matching proxy class's method of the same name through a shared identity cache.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.melsatra.mynetvue4.db.entity.config.NvConfigurations;
import com.melsatra.mynetvue4.db.entity.config.NvFileMaxTime;
import com.melsatra.mynetvue4.db.entity.config.NvUrlResource;
import com.melsatra.mynetvue4.db.entity.config.NvVoiceCharacters;
import com.melsatra.mynetvue4.db.entity.config.motion.NvMotionCallPrice;
import com.melsatra.mynetvue4.db.entity.config.name.NvDeviceNameInfo;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

public class NvConfigurationsRealmProxy extends com.melsatra.mynetvue4.db.entity.config.NvConfigurations
        implements RealmObjectProxy, NvConfigurationsRealmProxyInterface {

    /**
     * Holds the table column index of each of the eight persisted fields, resolved once by name
     * from the schema, so the accessors below can address row cells by number instead of looking
     * names up on every read or write.
     */
    static final class NvConfigurationsColumnInfo extends ColumnInfo {
        long accountNameIndex;
        long motionCallPriceIndex;
        long voiceCharactersIndex;
        long deviceNameInfoIndex;
        long injectJsIndex;
        long promotionIndex;
        long advertisementIndex;
        long fileMaxTimeIndex;

        /**
         * The base is sized for eight columns, one per field below; each addColumnDetails call
         * resolves the named property in the "NvConfigurations" object schema and returns the
         * index stored in the matching field.
         */
        NvConfigurationsColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NvConfigurations");
            this.accountNameIndex = addColumnDetails("accountName", objectSchemaInfo);
            this.motionCallPriceIndex = addColumnDetails("motionCallPrice", objectSchemaInfo);
            this.voiceCharactersIndex = addColumnDetails("voiceCharacters", objectSchemaInfo);
            this.deviceNameInfoIndex = addColumnDetails("deviceNameInfo", objectSchemaInfo);
            this.injectJsIndex = addColumnDetails("injectJs", objectSchemaInfo);
            this.promotionIndex = addColumnDetails("promotion", objectSchemaInfo);
            this.advertisementIndex = addColumnDetails("advertisement", objectSchemaInfo);
            this.fileMaxTimeIndex = addColumnDetails("fileMaxTime", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info, passing the mutability flag to the base and then
         * copying the eight indexes through copy(src, this).
         */
        NvConfigurationsColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NvConfigurationsColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing any other ColumnInfo subclass throws
         * ClassCastException. A field added to the schema has to be added here and in the schema
         * constructor, or copies would carry a stale zero index for it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NvConfigurationsColumnInfo src = (NvConfigurationsColumnInfo) rawSrc;
            final NvConfigurationsColumnInfo dst = (NvConfigurationsColumnInfo) rawDst;
            dst.accountNameIndex = src.accountNameIndex;
            dst.motionCallPriceIndex = src.motionCallPriceIndex;
            dst.voiceCharactersIndex = src.voiceCharactersIndex;
            dst.deviceNameInfoIndex = src.deviceNameInfoIndex;
            dst.injectJsIndex = src.injectJsIndex;
            dst.promotionIndex = src.promotionIndex;
            dst.advertisementIndex = src.advertisementIndex;
            dst.fileMaxTimeIndex = src.fileMaxTimeIndex;
        }
    }

    /**
     * Built once when the class loads; it does not read FIELD_NAMES, so it does not depend on the
     * static block below having run first.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // The names are listed in the same order as the properties in
        // createExpectedObjectSchemaInfo, and the list is wrapped as unmodifiable so callers of
        // getFieldNames cannot change the shared copy.
        List<String> fieldNames = new ArrayList<String>(8);
        fieldNames.add("accountName");
        fieldNames.add("motionCallPrice");
        fieldNames.add("voiceCharacters");
        fieldNames.add("deviceNameInfo");
        fieldNames.add("injectJs");
        fieldNames.add("promotion");
        fieldNames.add("advertisement");
        fieldNames.add("fileMaxTime");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Both stay null until realm$injectObjectContext runs; every accessor dereferences them
     * without a check.
     */
    private NvConfigurationsColumnInfo columnInfo;
    private ProxyState<com.melsatra.mynetvue4.db.entity.config.NvConfigurations> proxyState;

    /**
     * proxyState is dereferenced here, so it must already have been set by
     * realm$injectObjectContext or construction fails with a NullPointerException. Marking
     * construction finished switches the setters from their construction-time branch, which
     * quietly applies or skips defaults, to their checked branch.
     */
    NvConfigurationsRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once when proxyState is already set, so a second call leaves the bound row
     * unchanged. Otherwise it copies the realm, row, column info, default-value flag and excluded
     * field names out of the thread-local context; that context must have been set by the caller,
     * as createOrUpdateUsingJsonObject and copyOrUpdate do, or the values read here belong to no
     * particular row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (NvConfigurationsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.melsatra.mynetvue4.db.entity.config.NvConfigurations>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$accountName() {
        // The realm is checked before the row is touched, so reading from a closed or otherwise
        // unusable instance fails here rather than inside the row access.
        proxyState.getRealm$realm().checkIfValid();
        // The key column is not required, so this can return null for a row created with a null
        // key.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.accountNameIndex);
    }

    /**
     * While the object is still under construction the call is ignored, because the key was
     * already fixed when the row was created and a model constructor assigning a default must not
     * fail. After construction the realm is validated and the call always throws, since a managed
     * object's primary key cannot change.
     */
    @Override
    public void realmSet$accountName(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'accountName' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public NvMotionCallPrice realmGet$motionCallPrice() {
        proxyState.getRealm$realm().checkIfValid();
        // The empty-link check comes first so that getLink is only asked for the index of a row
        // that exists.
        if (proxyState.getRow$realm().isNullLink(columnInfo.motionCallPriceIndex)) {
            return null;
        }
        // Builds a managed NvMotionCallPrice for the linked row index, with default values not
        // applied and no fields excluded.
        return proxyState.getRealm$realm().get(NvMotionCallPrice.class, proxyState.getRow$realm().getLink(columnInfo.motionCallPriceIndex), false, Collections.<String>emptyList());
    }

    /**
     * Works in two modes. During construction it writes nothing when defaults are not accepted or
     * when the field is in the exclude list, which lets JSON import keep supplied values from
     * being overwritten first by model defaults. Otherwise an unmanaged value is copied into the
     * realm, then linked or cleared. After construction an unmanaged value is not copied;
     * checkValidObject rejects any object that is not a valid managed object of this realm.
     */
    @Override
    public void realmSet$motionCallPrice(NvMotionCallPrice value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("motionCallPrice")) {
                return;
            }
            // The cast assumes the owning instance is a Realm; copyToRealm returns the managed
            // copy that the link then points to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.motionCallPriceIndex);
            } else {
                proxyState.checkValidObject(value);
                // Writes through the table by row index; the final true marks the write as a
                // default value, unlike the false passed by insert and insertOrUpdate.
                row.getTable().setLink(columnInfo.motionCallPriceIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Validation happens before either branch, so clearing the link on a closed realm also
        // fails.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.motionCallPriceIndex);
        } else {
            proxyState.checkValidObject(value);
            // Stores only the target's row index taken from its proxy state; the value object
            // itself is not kept by this proxy.
            proxyState.getRow$realm().setLink(columnInfo.motionCallPriceIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same lookup as realmGet$motionCallPrice, but for the voiceCharacters link column and the
     * NvVoiceCharacters table.
     */
    @Override
    @SuppressWarnings("cast")
    public NvVoiceCharacters realmGet$voiceCharacters() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.voiceCharactersIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NvVoiceCharacters.class, proxyState.getRow$realm().getLink(columnInfo.voiceCharactersIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same two-mode rules as realmSet$motionCallPrice, with "voiceCharacters" as the
     * name checked against the exclude list.
     */
    @Override
    public void realmSet$voiceCharacters(NvVoiceCharacters value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("voiceCharacters")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.voiceCharactersIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.voiceCharactersIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.voiceCharactersIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.voiceCharactersIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns null for an empty deviceNameInfo link, otherwise a managed NvDeviceNameInfo for the
     * linked row.
     */
    @Override
    @SuppressWarnings("cast")
    public NvDeviceNameInfo realmGet$deviceNameInfo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.deviceNameInfoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NvDeviceNameInfo.class, proxyState.getRow$realm().getLink(columnInfo.deviceNameInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same two-mode rules as realmSet$motionCallPrice, with "deviceNameInfo" as the
     * name checked against the exclude list.
     */
    @Override
    public void realmSet$deviceNameInfo(NvDeviceNameInfo value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("deviceNameInfo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.deviceNameInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.deviceNameInfoIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.deviceNameInfoIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.deviceNameInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * injectJs, promotion and advertisement are three separate link columns into the same
     * NvUrlResource table, so one NvUrlResource row can be the target of more than one of them.
     */
    @Override
    @SuppressWarnings("cast")
    public NvUrlResource realmGet$injectJs() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.injectJsIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NvUrlResource.class, proxyState.getRow$realm().getLink(columnInfo.injectJsIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same two-mode rules as realmSet$motionCallPrice, with "injectJs" as the name
     * checked against the exclude list.
     */
    @Override
    public void realmSet$injectJs(NvUrlResource value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("injectJs")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.injectJsIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.injectJsIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.injectJsIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.injectJsIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns null for an empty promotion link, otherwise a managed NvUrlResource for the linked
     * row.
     */
    @Override
    @SuppressWarnings("cast")
    public NvUrlResource realmGet$promotion() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.promotionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NvUrlResource.class, proxyState.getRow$realm().getLink(columnInfo.promotionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same two-mode rules as realmSet$motionCallPrice, with "promotion" as the name
     * checked against the exclude list.
     */
    @Override
    public void realmSet$promotion(NvUrlResource value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("promotion")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.promotionIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.promotionIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.promotionIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.promotionIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns null for an empty advertisement link, otherwise a managed NvUrlResource for the
     * linked row.
     */
    @Override
    @SuppressWarnings("cast")
    public NvUrlResource realmGet$advertisement() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.advertisementIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NvUrlResource.class, proxyState.getRow$realm().getLink(columnInfo.advertisementIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same two-mode rules as realmSet$motionCallPrice, with "advertisement" as the
     * name checked against the exclude list.
     */
    @Override
    public void realmSet$advertisement(NvUrlResource value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("advertisement")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.advertisementIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.advertisementIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.advertisementIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.advertisementIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Returns null for an empty fileMaxTime link, otherwise a managed NvFileMaxTime for the linked
     * row.
     */
    @Override
    @SuppressWarnings("cast")
    public NvFileMaxTime realmGet$fileMaxTime() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fileMaxTimeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(NvFileMaxTime.class, proxyState.getRow$realm().getLink(columnInfo.fileMaxTimeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Follows the same two-mode rules as realmSet$motionCallPrice, with "fileMaxTime" as the name
     * checked against the exclude list.
     */
    @Override
    public void realmSet$fileMaxTime(NvFileMaxTime value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("fileMaxTime")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();

            if (value == null) {
                row.nullifyLink(columnInfo.fileMaxTimeIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.fileMaxTimeIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fileMaxTimeIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.fileMaxTimeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Eight persisted properties and zero computed ones, matching the eight indexes in the
        // column info.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("NvConfigurations", 8, 0);
        // accountName is the primary key, indexed and not required, so null is an allowed key
        // value; this is why every lookup below has a findFirstNull branch for a null key.
        builder.addPersistedProperty("accountName", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        // Each link is an OBJECT property naming its target class, and three of them name
        // NvUrlResource.
        builder.addPersistedLinkProperty("motionCallPrice", RealmFieldType.OBJECT, "NvMotionCallPrice");
        builder.addPersistedLinkProperty("voiceCharacters", RealmFieldType.OBJECT, "NvVoiceCharacters");
        builder.addPersistedLinkProperty("deviceNameInfo", RealmFieldType.OBJECT, "NvDeviceNameInfo");
        builder.addPersistedLinkProperty("injectJs", RealmFieldType.OBJECT, "NvUrlResource");
        builder.addPersistedLinkProperty("promotion", RealmFieldType.OBJECT, "NvUrlResource");
        builder.addPersistedLinkProperty("advertisement", RealmFieldType.OBJECT, "NvUrlResource");
        builder.addPersistedLinkProperty("fileMaxTime", RealmFieldType.OBJECT, "NvFileMaxTime");
        return builder.build();
    }

    /**
     * Returns the single instance built when the class loaded rather than building a new one per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indexes against the given schema, so the result is tied to that schema's
     * layout.
     */
    public static NvConfigurationsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NvConfigurationsColumnInfo(schemaInfo);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The same name used as the object schema key in the column info and the schema builder.
     */
    public static String getSimpleClassName() {
        return "NvConfigurations";
    }

    /**
     * With update set, the accountName from the JSON selects an existing row, which is wrapped in
     * a new proxy. When update is off or no row matches, a new row is created and the JSON key is
     * then required. Only the link keys present in the JSON are changed afterwards; a null clears
     * the link and an object is imported recursively by the child proxy with the same update flag.
     * For example, {"accountName":"a","promotion":null} with update set and an existing row "a"
     * clears only promotion and keeps the other six links.
     */
    @SuppressWarnings("cast")
    public static com.melsatra.mynetvue4.db.entity.config.NvConfigurations createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Seven is the number of link fields that can be excluded; accountName is never added
        // here.
        final List<String> excludeFields = new ArrayList<String>(7);
        com.melsatra.mynetvue4.db.entity.config.NvConfigurations obj = null;
        if (update) {
            Table table = realm.getTable(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
            NvConfigurationsColumnInfo columnInfo = (NvConfigurationsColumnInfo) realm.getSchema().getColumnInfo(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
            long pkColumnIndex = columnInfo.accountNameIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key searches for the row stored with a null key, matching how the key
            // column allows null.
            if (json.isNull("accountName")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("accountName"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The thread-local context is filled so the proxy constructor can bind to the
                // found row, and cleared in finally so an exception cannot leave this row in place
                // for a later construction on the same thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class), false, Collections.<String> emptyList());
                    obj = new io.realm.NvConfigurationsRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Each link present in the JSON is excluded from defaults during construction, because
            // the JSON value is written right after; links missing from the JSON keep whatever
            // default the model assigns.
            if (json.has("motionCallPrice")) {
                excludeFields.add("motionCallPrice");
            }
            if (json.has("voiceCharacters")) {
                excludeFields.add("voiceCharacters");
            }
            if (json.has("deviceNameInfo")) {
                excludeFields.add("deviceNameInfo");
            }
            if (json.has("injectJs")) {
                excludeFields.add("injectJs");
            }
            if (json.has("promotion")) {
                excludeFields.add("promotion");
            }
            if (json.has("advertisement")) {
                excludeFields.add("advertisement");
            }
            if (json.has("fileMaxTime")) {
                excludeFields.add("fileMaxTime");
            }
            // A missing key fails with IllegalArgumentException, while an explicit JSON null
            // creates the row with a null key; true here lets construction-time defaults be
            // applied for the non-excluded fields.
            if (json.has("accountName")) {
                if (json.isNull("accountName")) {
                    obj = (io.realm.NvConfigurationsRealmProxy) realm.createObjectInternal(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.NvConfigurationsRealmProxy) realm.createObjectInternal(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class, json.getString("accountName"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'accountName'.");
            }
        }
        // From here on obj is either the wrapped existing row or the new row, and both paths write
        // links the same way.
        final NvConfigurationsRealmProxyInterface objProxy = (NvConfigurationsRealmProxyInterface) obj;
        if (json.has("motionCallPrice")) {
            if (json.isNull("motionCallPrice")) {
                objProxy.realmSet$motionCallPrice(null);
            } else {
                // The nested object is imported first and then linked, so the child row exists
                // before this row points to it.
                NvMotionCallPrice motionCallPriceObj = NvMotionCallPriceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("motionCallPrice"), update);
                objProxy.realmSet$motionCallPrice(motionCallPriceObj);
            }
        }
        if (json.has("voiceCharacters")) {
            if (json.isNull("voiceCharacters")) {
                objProxy.realmSet$voiceCharacters(null);
            } else {
                NvVoiceCharacters voiceCharactersObj = NvVoiceCharactersRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("voiceCharacters"), update);
                objProxy.realmSet$voiceCharacters(voiceCharactersObj);
            }
        }
        if (json.has("deviceNameInfo")) {
            if (json.isNull("deviceNameInfo")) {
                objProxy.realmSet$deviceNameInfo(null);
            } else {
                NvDeviceNameInfo deviceNameInfoObj = NvDeviceNameInfoRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("deviceNameInfo"), update);
                objProxy.realmSet$deviceNameInfo(deviceNameInfoObj);
            }
        }
        if (json.has("injectJs")) {
            if (json.isNull("injectJs")) {
                objProxy.realmSet$injectJs(null);
            } else {
                NvUrlResource injectJsObj = NvUrlResourceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("injectJs"), update);
                objProxy.realmSet$injectJs(injectJsObj);
            }
        }
        if (json.has("promotion")) {
            if (json.isNull("promotion")) {
                objProxy.realmSet$promotion(null);
            } else {
                NvUrlResource promotionObj = NvUrlResourceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("promotion"), update);
                objProxy.realmSet$promotion(promotionObj);
            }
        }
        if (json.has("advertisement")) {
            if (json.isNull("advertisement")) {
                objProxy.realmSet$advertisement(null);
            } else {
                NvUrlResource advertisementObj = NvUrlResourceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("advertisement"), update);
                objProxy.realmSet$advertisement(advertisementObj);
            }
        }
        if (json.has("fileMaxTime")) {
            if (json.isNull("fileMaxTime")) {
                objProxy.realmSet$fileMaxTime(null);
            } else {
                NvFileMaxTime fileMaxTimeObj = NvFileMaxTimeRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fileMaxTime"), update);
                objProxy.realmSet$fileMaxTime(fileMaxTimeObj);
            }
        }
        return obj;
    }

    /**
     * Fills an unmanaged NvConfigurations from the stream, then copies it into the realm in one
     * step at the end. Unknown names are skipped along with their values, and a name that appears
     * twice keeps its later value. The key only has to be present: a JSON null counts, and the
     * object is stored with a null key.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.melsatra.mynetvue4.db.entity.config.NvConfigurations createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        final com.melsatra.mynetvue4.db.entity.config.NvConfigurations obj = new com.melsatra.mynetvue4.db.entity.config.NvConfigurations();
        // The setters called through this interface act on the unmanaged object, so nothing is
        // written to the realm until the final copyToRealm.
        final NvConfigurationsRealmProxyInterface objProxy = (NvConfigurationsRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("accountName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$accountName((String) reader.nextString());
                } else {
                    // A null token must still be consumed with skipValue, or the reader would stay
                    // on the value and the next nextName call would fail.
                    reader.skipValue();
                    objProxy.realmSet$accountName(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("motionCallPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$motionCallPrice(null);
                } else {
                    // The child proxy reads the nested object from the same reader, so the stream
                    // position advances past it before the loop continues.
                    NvMotionCallPrice motionCallPriceObj = NvMotionCallPriceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$motionCallPrice(motionCallPriceObj);
                }
            } else if (name.equals("voiceCharacters")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$voiceCharacters(null);
                } else {
                    NvVoiceCharacters voiceCharactersObj = NvVoiceCharactersRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$voiceCharacters(voiceCharactersObj);
                }
            } else if (name.equals("deviceNameInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$deviceNameInfo(null);
                } else {
                    NvDeviceNameInfo deviceNameInfoObj = NvDeviceNameInfoRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$deviceNameInfo(deviceNameInfoObj);
                }
            } else if (name.equals("injectJs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$injectJs(null);
                } else {
                    NvUrlResource injectJsObj = NvUrlResourceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$injectJs(injectJsObj);
                }
            } else if (name.equals("promotion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$promotion(null);
                } else {
                    NvUrlResource promotionObj = NvUrlResourceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$promotion(promotionObj);
                }
            } else if (name.equals("advertisement")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$advertisement(null);
                } else {
                    NvUrlResource advertisementObj = NvUrlResourceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$advertisement(advertisementObj);
                }
            } else if (name.equals("fileMaxTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fileMaxTime(null);
                } else {
                    NvFileMaxTime fileMaxTimeObj = NvFileMaxTimeRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$fileMaxTime(fileMaxTimeObj);
                }
            } else {
                // Unrecognised fields are consumed whole, including nested objects or arrays, so
                // parsing can continue with the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been read, so a stream without
        // accountName is fully consumed before the exception is thrown.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'accountName'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * An object already managed by a Realm on another thread is rejected, and one managed by a
     * realm with the same path is returned as it is. A managed object from a different realm file
     * falls through and is copied. The cache maps source objects to their managed results so an
     * object reached twice in one graph is copied once. With update set, a row with the same key
     * is reused and overwritten by update; if no row matches, the call becomes a plain copy.
     */
    public static com.melsatra.mynetvue4.db.entity.config.NvConfigurations copyOrUpdate(Realm realm, com.melsatra.mynetvue4.db.entity.config.NvConfigurations object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is checked before any lookup so an object already copied earlier in this
        // graph, for example through a cycle, returns the existing result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.melsatra.mynetvue4.db.entity.config.NvConfigurations) cachedRealmObject;
        }
        com.melsatra.mynetvue4.db.entity.config.NvConfigurations realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
            NvConfigurationsColumnInfo columnInfo = (NvConfigurationsColumnInfo) realm.getSchema().getColumnInfo(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
            long pkColumnIndex = columnInfo.accountNameIndex;
            String value = ((NvConfigurationsRealmProxyInterface) object).realmGet$accountName();
            long rowIndex = Table.NO_MATCH;
            // The key is read from the source object; a null key searches for the row stored with
            // a null key.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No existing row means there is nothing to update, so the code falls back to
                // creating a new row.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.NvConfigurationsRealmProxy();
                    // The wrapped row is cached before update runs so that links leading back to
                    // this source object resolve to this row instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row with the source's key, with default values not accepted and no fields
     * excluded, then copies the seven links. The result is cached before any link is followed, so
     * a cycle that returns to newObject picks up this row instead of creating another. Each link
     * is cleared when null, reused when its target is already in the cache, and otherwise passed
     * to the child proxy's copyOrUpdate with the same update flag.
     */
    public static com.melsatra.mynetvue4.db.entity.config.NvConfigurations copy(Realm realm, com.melsatra.mynetvue4.db.entity.config.NvConfigurations newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.melsatra.mynetvue4.db.entity.config.NvConfigurations) cachedRealmObject;
        }

        com.melsatra.mynetvue4.db.entity.config.NvConfigurations realmObject = realm.createObjectInternal(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class, ((NvConfigurationsRealmProxyInterface) newObject).realmGet$accountName(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);

        NvConfigurationsRealmProxyInterface realmObjectSource = (NvConfigurationsRealmProxyInterface) newObject;
        NvConfigurationsRealmProxyInterface realmObjectCopy = (NvConfigurationsRealmProxyInterface) realmObject;

        NvMotionCallPrice motionCallPriceObj = realmObjectSource.realmGet$motionCallPrice();
        if (motionCallPriceObj == null) {
            realmObjectCopy.realmSet$motionCallPrice(null);
        } else {
            NvMotionCallPrice cachemotionCallPrice = (NvMotionCallPrice) cache.get(motionCallPriceObj);
            if (cachemotionCallPrice != null) {
                realmObjectCopy.realmSet$motionCallPrice(cachemotionCallPrice);
            } else {
                realmObjectCopy.realmSet$motionCallPrice(NvMotionCallPriceRealmProxy.copyOrUpdate(realm, motionCallPriceObj, update, cache));
            }
        }
        NvVoiceCharacters voiceCharactersObj = realmObjectSource.realmGet$voiceCharacters();
        if (voiceCharactersObj == null) {
            realmObjectCopy.realmSet$voiceCharacters(null);
        } else {
            NvVoiceCharacters cachevoiceCharacters = (NvVoiceCharacters) cache.get(voiceCharactersObj);
            if (cachevoiceCharacters != null) {
                realmObjectCopy.realmSet$voiceCharacters(cachevoiceCharacters);
            } else {
                realmObjectCopy.realmSet$voiceCharacters(NvVoiceCharactersRealmProxy.copyOrUpdate(realm, voiceCharactersObj, update, cache));
            }
        }
        NvDeviceNameInfo deviceNameInfoObj = realmObjectSource.realmGet$deviceNameInfo();
        if (deviceNameInfoObj == null) {
            realmObjectCopy.realmSet$deviceNameInfo(null);
        } else {
            NvDeviceNameInfo cachedeviceNameInfo = (NvDeviceNameInfo) cache.get(deviceNameInfoObj);
            if (cachedeviceNameInfo != null) {
                realmObjectCopy.realmSet$deviceNameInfo(cachedeviceNameInfo);
            } else {
                realmObjectCopy.realmSet$deviceNameInfo(NvDeviceNameInfoRealmProxy.copyOrUpdate(realm, deviceNameInfoObj, update, cache));
            }
        }
        NvUrlResource injectJsObj = realmObjectSource.realmGet$injectJs();
        if (injectJsObj == null) {
            realmObjectCopy.realmSet$injectJs(null);
        } else {
            NvUrlResource cacheinjectJs = (NvUrlResource) cache.get(injectJsObj);
            if (cacheinjectJs != null) {
                realmObjectCopy.realmSet$injectJs(cacheinjectJs);
            } else {
                realmObjectCopy.realmSet$injectJs(NvUrlResourceRealmProxy.copyOrUpdate(realm, injectJsObj, update, cache));
            }
        }
        NvUrlResource promotionObj = realmObjectSource.realmGet$promotion();
        if (promotionObj == null) {
            realmObjectCopy.realmSet$promotion(null);
        } else {
            NvUrlResource cachepromotion = (NvUrlResource) cache.get(promotionObj);
            if (cachepromotion != null) {
                realmObjectCopy.realmSet$promotion(cachepromotion);
            } else {
                realmObjectCopy.realmSet$promotion(NvUrlResourceRealmProxy.copyOrUpdate(realm, promotionObj, update, cache));
            }
        }
        NvUrlResource advertisementObj = realmObjectSource.realmGet$advertisement();
        if (advertisementObj == null) {
            realmObjectCopy.realmSet$advertisement(null);
        } else {
            NvUrlResource cacheadvertisement = (NvUrlResource) cache.get(advertisementObj);
            if (cacheadvertisement != null) {
                realmObjectCopy.realmSet$advertisement(cacheadvertisement);
            } else {
                realmObjectCopy.realmSet$advertisement(NvUrlResourceRealmProxy.copyOrUpdate(realm, advertisementObj, update, cache));
            }
        }
        NvFileMaxTime fileMaxTimeObj = realmObjectSource.realmGet$fileMaxTime();
        if (fileMaxTimeObj == null) {
            realmObjectCopy.realmSet$fileMaxTime(null);
        } else {
            NvFileMaxTime cachefileMaxTime = (NvFileMaxTime) cache.get(fileMaxTimeObj);
            if (cachefileMaxTime != null) {
                realmObjectCopy.realmSet$fileMaxTime(cachefileMaxTime);
            } else {
                realmObjectCopy.realmSet$fileMaxTime(NvFileMaxTimeRealmProxy.copyOrUpdate(realm, fileMaxTimeObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes one object straight to the table without building managed proxies and returns its row
     * index. An object already managed by the same realm path is returned unchanged. An existing
     * row with the same key makes throwDuplicatePrimaryKeyException throw. For example, if two
     * configurations share one NvUrlResource as promotion, the first insert stores it and caches
     * its row index, and the second links that same row instead of inserting it again.
     */
    public static long insert(Realm realm, com.melsatra.mynetvue4.db.entity.config.NvConfigurations object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
        long tableNativePtr = table.getNativePtr();
        NvConfigurationsColumnInfo columnInfo = (NvConfigurationsColumnInfo) realm.getSchema().getColumnInfo(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
        long pkColumnIndex = columnInfo.accountNameIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((NvConfigurationsRealmProxyInterface) object).realmGet$accountName();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its key already set, since the key cannot be assigned later.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before links are followed so that a cycle back to this object
        // finds the row instead of inserting it twice.
        cache.put(object, rowIndex);

        NvMotionCallPrice motionCallPriceObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$motionCallPrice();
        // Null links are skipped rather than cleared, because a newly created row has no link to
        // clear.
        if (motionCallPriceObj != null) {
            Long cachemotionCallPrice = cache.get(motionCallPriceObj);
            if (cachemotionCallPrice == null) {
                cachemotionCallPrice = NvMotionCallPriceRealmProxy.insert(realm, motionCallPriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.motionCallPriceIndex, rowIndex, cachemotionCallPrice, false);
        }
        NvVoiceCharacters voiceCharactersObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$voiceCharacters();
        if (voiceCharactersObj != null) {
            Long cachevoiceCharacters = cache.get(voiceCharactersObj);
            if (cachevoiceCharacters == null) {
                cachevoiceCharacters = NvVoiceCharactersRealmProxy.insert(realm, voiceCharactersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.voiceCharactersIndex, rowIndex, cachevoiceCharacters, false);
        }
        NvDeviceNameInfo deviceNameInfoObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$deviceNameInfo();
        if (deviceNameInfoObj != null) {
            Long cachedeviceNameInfo = cache.get(deviceNameInfoObj);
            if (cachedeviceNameInfo == null) {
                cachedeviceNameInfo = NvDeviceNameInfoRealmProxy.insert(realm, deviceNameInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deviceNameInfoIndex, rowIndex, cachedeviceNameInfo, false);
        }
        NvUrlResource injectJsObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$injectJs();
        if (injectJsObj != null) {
            Long cacheinjectJs = cache.get(injectJsObj);
            if (cacheinjectJs == null) {
                cacheinjectJs = NvUrlResourceRealmProxy.insert(realm, injectJsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.injectJsIndex, rowIndex, cacheinjectJs, false);
        }
        NvUrlResource promotionObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$promotion();
        if (promotionObj != null) {
            Long cachepromotion = cache.get(promotionObj);
            if (cachepromotion == null) {
                cachepromotion = NvUrlResourceRealmProxy.insert(realm, promotionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.promotionIndex, rowIndex, cachepromotion, false);
        }
        NvUrlResource advertisementObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$advertisement();
        if (advertisementObj != null) {
            Long cacheadvertisement = cache.get(advertisementObj);
            if (cacheadvertisement == null) {
                cacheadvertisement = NvUrlResourceRealmProxy.insert(realm, advertisementObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.advertisementIndex, rowIndex, cacheadvertisement, false);
        }
        NvFileMaxTime fileMaxTimeObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$fileMaxTime();
        if (fileMaxTimeObj != null) {
            Long cachefileMaxTime = cache.get(fileMaxTimeObj);
            if (cachefileMaxTime == null) {
                cachefileMaxTime = NvFileMaxTimeRealmProxy.insert(realm, fileMaxTimeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fileMaxTimeIndex, rowIndex, cachefileMaxTime, false);
        }
        return rowIndex;
    }

    /**
     * Resolves the table and column info once for the whole batch. An object already in the cache
     * is skipped, so an object repeated in the iterator is inserted once, and one already managed
     * by the same realm path is only recorded. A duplicate key throws partway through, after
     * earlier objects in the iterator have already been written. Link handling is the same as in
     * the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
        long tableNativePtr = table.getNativePtr();
        NvConfigurationsColumnInfo columnInfo = (NvConfigurationsColumnInfo) realm.getSchema().getColumnInfo(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
        long pkColumnIndex = columnInfo.accountNameIndex;
        com.melsatra.mynetvue4.db.entity.config.NvConfigurations object = null;
        while (objects.hasNext()) {
            object = (com.melsatra.mynetvue4.db.entity.config.NvConfigurations) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((NvConfigurationsRealmProxyInterface) object).realmGet$accountName();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);

                NvMotionCallPrice motionCallPriceObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$motionCallPrice();
                if (motionCallPriceObj != null) {
                    Long cachemotionCallPrice = cache.get(motionCallPriceObj);
                    if (cachemotionCallPrice == null) {
                        cachemotionCallPrice = NvMotionCallPriceRealmProxy.insert(realm, motionCallPriceObj, cache);
                    }
                    table.setLink(columnInfo.motionCallPriceIndex, rowIndex, cachemotionCallPrice, false);
                }
                NvVoiceCharacters voiceCharactersObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$voiceCharacters();
                if (voiceCharactersObj != null) {
                    Long cachevoiceCharacters = cache.get(voiceCharactersObj);
                    if (cachevoiceCharacters == null) {
                        cachevoiceCharacters = NvVoiceCharactersRealmProxy.insert(realm, voiceCharactersObj, cache);
                    }
                    table.setLink(columnInfo.voiceCharactersIndex, rowIndex, cachevoiceCharacters, false);
                }
                NvDeviceNameInfo deviceNameInfoObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$deviceNameInfo();
                if (deviceNameInfoObj != null) {
                    Long cachedeviceNameInfo = cache.get(deviceNameInfoObj);
                    if (cachedeviceNameInfo == null) {
                        cachedeviceNameInfo = NvDeviceNameInfoRealmProxy.insert(realm, deviceNameInfoObj, cache);
                    }
                    table.setLink(columnInfo.deviceNameInfoIndex, rowIndex, cachedeviceNameInfo, false);
                }
                NvUrlResource injectJsObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$injectJs();
                if (injectJsObj != null) {
                    Long cacheinjectJs = cache.get(injectJsObj);
                    if (cacheinjectJs == null) {
                        cacheinjectJs = NvUrlResourceRealmProxy.insert(realm, injectJsObj, cache);
                    }
                    table.setLink(columnInfo.injectJsIndex, rowIndex, cacheinjectJs, false);
                }
                NvUrlResource promotionObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$promotion();
                if (promotionObj != null) {
                    Long cachepromotion = cache.get(promotionObj);
                    if (cachepromotion == null) {
                        cachepromotion = NvUrlResourceRealmProxy.insert(realm, promotionObj, cache);
                    }
                    table.setLink(columnInfo.promotionIndex, rowIndex, cachepromotion, false);
                }
                NvUrlResource advertisementObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$advertisement();
                if (advertisementObj != null) {
                    Long cacheadvertisement = cache.get(advertisementObj);
                    if (cacheadvertisement == null) {
                        cacheadvertisement = NvUrlResourceRealmProxy.insert(realm, advertisementObj, cache);
                    }
                    table.setLink(columnInfo.advertisementIndex, rowIndex, cacheadvertisement, false);
                }
                NvFileMaxTime fileMaxTimeObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$fileMaxTime();
                if (fileMaxTimeObj != null) {
                    Long cachefileMaxTime = cache.get(fileMaxTimeObj);
                    if (cachefileMaxTime == null) {
                        cachefileMaxTime = NvFileMaxTimeRealmProxy.insert(realm, fileMaxTimeObj, cache);
                    }
                    table.setLink(columnInfo.fileMaxTimeIndex, rowIndex, cachefileMaxTime, false);
                }
            }
        }
    }

    /**
     * Same flow as insert, but a row with a matching key is reused instead of rejected, and every
     * null link is explicitly cleared so values left on that row are overwritten. For example, if
     * row "a" links advertisement to some NvUrlResource and the incoming object's advertisement is
     * null, the link on "a" is cleared. Linked objects are also written with the children's
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, com.melsatra.mynetvue4.db.entity.config.NvConfigurations object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
        long tableNativePtr = table.getNativePtr();
        NvConfigurationsColumnInfo columnInfo = (NvConfigurationsColumnInfo) realm.getSchema().getColumnInfo(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
        long pkColumnIndex = columnInfo.accountNameIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((NvConfigurationsRealmProxyInterface) object).realmGet$accountName();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when no row has this key; an existing row is used as it is and
        // its links are rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        NvMotionCallPrice motionCallPriceObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$motionCallPrice();
        if (motionCallPriceObj != null) {
            Long cachemotionCallPrice = cache.get(motionCallPriceObj);
            if (cachemotionCallPrice == null) {
                cachemotionCallPrice = NvMotionCallPriceRealmProxy.insertOrUpdate(realm, motionCallPriceObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.motionCallPriceIndex, rowIndex, cachemotionCallPrice, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.motionCallPriceIndex, rowIndex);
        }
        NvVoiceCharacters voiceCharactersObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$voiceCharacters();
        if (voiceCharactersObj != null) {
            Long cachevoiceCharacters = cache.get(voiceCharactersObj);
            if (cachevoiceCharacters == null) {
                cachevoiceCharacters = NvVoiceCharactersRealmProxy.insertOrUpdate(realm, voiceCharactersObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.voiceCharactersIndex, rowIndex, cachevoiceCharacters, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.voiceCharactersIndex, rowIndex);
        }
        NvDeviceNameInfo deviceNameInfoObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$deviceNameInfo();
        if (deviceNameInfoObj != null) {
            Long cachedeviceNameInfo = cache.get(deviceNameInfoObj);
            if (cachedeviceNameInfo == null) {
                cachedeviceNameInfo = NvDeviceNameInfoRealmProxy.insertOrUpdate(realm, deviceNameInfoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.deviceNameInfoIndex, rowIndex, cachedeviceNameInfo, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.deviceNameInfoIndex, rowIndex);
        }
        NvUrlResource injectJsObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$injectJs();
        if (injectJsObj != null) {
            Long cacheinjectJs = cache.get(injectJsObj);
            if (cacheinjectJs == null) {
                cacheinjectJs = NvUrlResourceRealmProxy.insertOrUpdate(realm, injectJsObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.injectJsIndex, rowIndex, cacheinjectJs, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.injectJsIndex, rowIndex);
        }
        NvUrlResource promotionObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$promotion();
        if (promotionObj != null) {
            Long cachepromotion = cache.get(promotionObj);
            if (cachepromotion == null) {
                cachepromotion = NvUrlResourceRealmProxy.insertOrUpdate(realm, promotionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.promotionIndex, rowIndex, cachepromotion, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.promotionIndex, rowIndex);
        }
        NvUrlResource advertisementObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$advertisement();
        if (advertisementObj != null) {
            Long cacheadvertisement = cache.get(advertisementObj);
            if (cacheadvertisement == null) {
                cacheadvertisement = NvUrlResourceRealmProxy.insertOrUpdate(realm, advertisementObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.advertisementIndex, rowIndex, cacheadvertisement, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.advertisementIndex, rowIndex);
        }
        NvFileMaxTime fileMaxTimeObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$fileMaxTime();
        if (fileMaxTimeObj != null) {
            Long cachefileMaxTime = cache.get(fileMaxTimeObj);
            if (cachefileMaxTime == null) {
                cachefileMaxTime = NvFileMaxTimeRealmProxy.insertOrUpdate(realm, fileMaxTimeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fileMaxTimeIndex, rowIndex, cachefileMaxTime, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fileMaxTimeIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with table and column info resolved once; cached objects are
     * skipped, objects managed by the same realm path are recorded only, and every other object is
     * matched by key, created if missing and has all seven links rewritten or cleared.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
        long tableNativePtr = table.getNativePtr();
        NvConfigurationsColumnInfo columnInfo = (NvConfigurationsColumnInfo) realm.getSchema().getColumnInfo(com.melsatra.mynetvue4.db.entity.config.NvConfigurations.class);
        long pkColumnIndex = columnInfo.accountNameIndex;
        com.melsatra.mynetvue4.db.entity.config.NvConfigurations object = null;
        while (objects.hasNext()) {
            object = (com.melsatra.mynetvue4.db.entity.config.NvConfigurations) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((NvConfigurationsRealmProxyInterface) object).realmGet$accountName();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);

                NvMotionCallPrice motionCallPriceObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$motionCallPrice();
                if (motionCallPriceObj != null) {
                    Long cachemotionCallPrice = cache.get(motionCallPriceObj);
                    if (cachemotionCallPrice == null) {
                        cachemotionCallPrice = NvMotionCallPriceRealmProxy.insertOrUpdate(realm, motionCallPriceObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.motionCallPriceIndex, rowIndex, cachemotionCallPrice, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.motionCallPriceIndex, rowIndex);
                }
                NvVoiceCharacters voiceCharactersObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$voiceCharacters();
                if (voiceCharactersObj != null) {
                    Long cachevoiceCharacters = cache.get(voiceCharactersObj);
                    if (cachevoiceCharacters == null) {
                        cachevoiceCharacters = NvVoiceCharactersRealmProxy.insertOrUpdate(realm, voiceCharactersObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.voiceCharactersIndex, rowIndex, cachevoiceCharacters, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.voiceCharactersIndex, rowIndex);
                }
                NvDeviceNameInfo deviceNameInfoObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$deviceNameInfo();
                if (deviceNameInfoObj != null) {
                    Long cachedeviceNameInfo = cache.get(deviceNameInfoObj);
                    if (cachedeviceNameInfo == null) {
                        cachedeviceNameInfo = NvDeviceNameInfoRealmProxy.insertOrUpdate(realm, deviceNameInfoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.deviceNameInfoIndex, rowIndex, cachedeviceNameInfo, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.deviceNameInfoIndex, rowIndex);
                }
                NvUrlResource injectJsObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$injectJs();
                if (injectJsObj != null) {
                    Long cacheinjectJs = cache.get(injectJsObj);
                    if (cacheinjectJs == null) {
                        cacheinjectJs = NvUrlResourceRealmProxy.insertOrUpdate(realm, injectJsObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.injectJsIndex, rowIndex, cacheinjectJs, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.injectJsIndex, rowIndex);
                }
                NvUrlResource promotionObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$promotion();
                if (promotionObj != null) {
                    Long cachepromotion = cache.get(promotionObj);
                    if (cachepromotion == null) {
                        cachepromotion = NvUrlResourceRealmProxy.insertOrUpdate(realm, promotionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.promotionIndex, rowIndex, cachepromotion, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.promotionIndex, rowIndex);
                }
                NvUrlResource advertisementObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$advertisement();
                if (advertisementObj != null) {
                    Long cacheadvertisement = cache.get(advertisementObj);
                    if (cacheadvertisement == null) {
                        cacheadvertisement = NvUrlResourceRealmProxy.insertOrUpdate(realm, advertisementObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.advertisementIndex, rowIndex, cacheadvertisement, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.advertisementIndex, rowIndex);
                }
                NvFileMaxTime fileMaxTimeObj = ((NvConfigurationsRealmProxyInterface) object).realmGet$fileMaxTime();
                if (fileMaxTimeObj != null) {
                    Long cachefileMaxTime = cache.get(fileMaxTimeObj);
                    if (cachefileMaxTime == null) {
                        cachefileMaxTime = NvFileMaxTimeRealmProxy.insertOrUpdate(realm, fileMaxTimeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fileMaxTimeIndex, rowIndex, cachefileMaxTime, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fileMaxTimeIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy, following links until maxDepth; anything deeper, or a null source,
     * becomes null. The cache stores each copy with the shallowest depth at which it was filled. A
     * source met again at that depth or deeper reuses its copy as it is; one met at a shallower
     * depth reuses the same instance but refills it, so its links now go one level further. For
     * example, with maxDepth 1 the configuration is copied at depth 0, its linked objects at depth
     * 1, and their own links, at depth 2, are left null.
     */
    public static com.melsatra.mynetvue4.db.entity.config.NvConfigurations createDetachedCopy(com.melsatra.mynetvue4.db.entity.config.NvConfigurations realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.melsatra.mynetvue4.db.entity.config.NvConfigurations unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.melsatra.mynetvue4.db.entity.config.NvConfigurations();
            // The copy is cached before its links are followed, so a link cycle leading back here
            // returns this instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (com.melsatra.mynetvue4.db.entity.config.NvConfigurations)cachedObject.object;
            }
            unmanagedObject = (com.melsatra.mynetvue4.db.entity.config.NvConfigurations)cachedObject.object;
            // Lowering the recorded depth before refilling keeps a later visit at this depth from
            // filling the object a third time.
            cachedObject.minDepth = currentDepth;
        }
        NvConfigurationsRealmProxyInterface unmanagedCopy = (NvConfigurationsRealmProxyInterface) unmanagedObject;
        NvConfigurationsRealmProxyInterface realmSource = (NvConfigurationsRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$accountName(realmSource.realmGet$accountName());

        // Deep copy of motionCallPrice
        unmanagedCopy.realmSet$motionCallPrice(NvMotionCallPriceRealmProxy.createDetachedCopy(realmSource.realmGet$motionCallPrice(), currentDepth + 1, maxDepth, cache));

        // Deep copy of voiceCharacters
        unmanagedCopy.realmSet$voiceCharacters(NvVoiceCharactersRealmProxy.createDetachedCopy(realmSource.realmGet$voiceCharacters(), currentDepth + 1, maxDepth, cache));

        // Deep copy of deviceNameInfo
        unmanagedCopy.realmSet$deviceNameInfo(NvDeviceNameInfoRealmProxy.createDetachedCopy(realmSource.realmGet$deviceNameInfo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of injectJs
        unmanagedCopy.realmSet$injectJs(NvUrlResourceRealmProxy.createDetachedCopy(realmSource.realmGet$injectJs(), currentDepth + 1, maxDepth, cache));

        // Deep copy of promotion
        unmanagedCopy.realmSet$promotion(NvUrlResourceRealmProxy.createDetachedCopy(realmSource.realmGet$promotion(), currentDepth + 1, maxDepth, cache));

        // Deep copy of advertisement
        unmanagedCopy.realmSet$advertisement(NvUrlResourceRealmProxy.createDetachedCopy(realmSource.realmGet$advertisement(), currentDepth + 1, maxDepth, cache));

        // Deep copy of fileMaxTime
        unmanagedCopy.realmSet$fileMaxTime(NvFileMaxTimeRealmProxy.createDetachedCopy(realmSource.realmGet$fileMaxTime(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the seven links of an existing managed row with those of newObject; the key is
     * left as it is because it already matched. A null source link clears the target link, a
     * cached target is reused, and anything else is passed to the child's copyOrUpdate with update
     * fixed to true, so linked objects are updated by key as well.
     */
    static com.melsatra.mynetvue4.db.entity.config.NvConfigurations update(Realm realm, com.melsatra.mynetvue4.db.entity.config.NvConfigurations realmObject, com.melsatra.mynetvue4.db.entity.config.NvConfigurations newObject, Map<RealmModel, RealmObjectProxy> cache) {
        NvConfigurationsRealmProxyInterface realmObjectTarget = (NvConfigurationsRealmProxyInterface) realmObject;
        NvConfigurationsRealmProxyInterface realmObjectSource = (NvConfigurationsRealmProxyInterface) newObject;
        NvMotionCallPrice motionCallPriceObj = realmObjectSource.realmGet$motionCallPrice();
        if (motionCallPriceObj == null) {
            realmObjectTarget.realmSet$motionCallPrice(null);
        } else {
            NvMotionCallPrice cachemotionCallPrice = (NvMotionCallPrice) cache.get(motionCallPriceObj);
            if (cachemotionCallPrice != null) {
                realmObjectTarget.realmSet$motionCallPrice(cachemotionCallPrice);
            } else {
                realmObjectTarget.realmSet$motionCallPrice(NvMotionCallPriceRealmProxy.copyOrUpdate(realm, motionCallPriceObj, true, cache));
            }
        }
        NvVoiceCharacters voiceCharactersObj = realmObjectSource.realmGet$voiceCharacters();
        if (voiceCharactersObj == null) {
            realmObjectTarget.realmSet$voiceCharacters(null);
        } else {
            NvVoiceCharacters cachevoiceCharacters = (NvVoiceCharacters) cache.get(voiceCharactersObj);
            if (cachevoiceCharacters != null) {
                realmObjectTarget.realmSet$voiceCharacters(cachevoiceCharacters);
            } else {
                realmObjectTarget.realmSet$voiceCharacters(NvVoiceCharactersRealmProxy.copyOrUpdate(realm, voiceCharactersObj, true, cache));
            }
        }
        NvDeviceNameInfo deviceNameInfoObj = realmObjectSource.realmGet$deviceNameInfo();
        if (deviceNameInfoObj == null) {
            realmObjectTarget.realmSet$deviceNameInfo(null);
        } else {
            NvDeviceNameInfo cachedeviceNameInfo = (NvDeviceNameInfo) cache.get(deviceNameInfoObj);
            if (cachedeviceNameInfo != null) {
                realmObjectTarget.realmSet$deviceNameInfo(cachedeviceNameInfo);
            } else {
                realmObjectTarget.realmSet$deviceNameInfo(NvDeviceNameInfoRealmProxy.copyOrUpdate(realm, deviceNameInfoObj, true, cache));
            }
        }
        NvUrlResource injectJsObj = realmObjectSource.realmGet$injectJs();
        if (injectJsObj == null) {
            realmObjectTarget.realmSet$injectJs(null);
        } else {
            NvUrlResource cacheinjectJs = (NvUrlResource) cache.get(injectJsObj);
            if (cacheinjectJs != null) {
                realmObjectTarget.realmSet$injectJs(cacheinjectJs);
            } else {
                realmObjectTarget.realmSet$injectJs(NvUrlResourceRealmProxy.copyOrUpdate(realm, injectJsObj, true, cache));
            }
        }
        NvUrlResource promotionObj = realmObjectSource.realmGet$promotion();
        if (promotionObj == null) {
            realmObjectTarget.realmSet$promotion(null);
        } else {
            NvUrlResource cachepromotion = (NvUrlResource) cache.get(promotionObj);
            if (cachepromotion != null) {
                realmObjectTarget.realmSet$promotion(cachepromotion);
            } else {
                realmObjectTarget.realmSet$promotion(NvUrlResourceRealmProxy.copyOrUpdate(realm, promotionObj, true, cache));
            }
        }
        NvUrlResource advertisementObj = realmObjectSource.realmGet$advertisement();
        if (advertisementObj == null) {
            realmObjectTarget.realmSet$advertisement(null);
        } else {
            NvUrlResource cacheadvertisement = (NvUrlResource) cache.get(advertisementObj);
            if (cacheadvertisement != null) {
                realmObjectTarget.realmSet$advertisement(cacheadvertisement);
            } else {
                realmObjectTarget.realmSet$advertisement(NvUrlResourceRealmProxy.copyOrUpdate(realm, advertisementObj, true, cache));
            }
        }
        NvFileMaxTime fileMaxTimeObj = realmObjectSource.realmGet$fileMaxTime();
        if (fileMaxTimeObj == null) {
            realmObjectTarget.realmSet$fileMaxTime(null);
        } else {
            NvFileMaxTime cachefileMaxTime = (NvFileMaxTime) cache.get(fileMaxTimeObj);
            if (cachefileMaxTime != null) {
                realmObjectTarget.realmSet$fileMaxTime(cachefileMaxTime);
            } else {
                realmObjectTarget.realmSet$fileMaxTime(NvFileMaxTimeRealmProxy.copyOrUpdate(realm, fileMaxTimeObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed string instead of reaching the getters below, which
        // would fail on an unusable realm or row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("NvConfigurations = proxy[");
        stringBuilder.append("{accountName:");
        stringBuilder.append(realmGet$accountName() != null ? realmGet$accountName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{motionCallPrice:");
        // Linked objects appear only by type name or "null", so the output does not descend into
        // linked objects.
        stringBuilder.append(realmGet$motionCallPrice() != null ? "NvMotionCallPrice" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voiceCharacters:");
        stringBuilder.append(realmGet$voiceCharacters() != null ? "NvVoiceCharacters" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceNameInfo:");
        stringBuilder.append(realmGet$deviceNameInfo() != null ? "NvDeviceNameInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{injectJs:");
        stringBuilder.append(realmGet$injectJs() != null ? "NvUrlResource" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{promotion:");
        stringBuilder.append(realmGet$promotion() != null ? "NvUrlResource" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{advertisement:");
        stringBuilder.append(realmGet$advertisement() != null ? "NvUrlResource" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileMaxTime:");
        stringBuilder.append(realmGet$fileMaxTime() != null ? "NvFileMaxTime" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash comes from the realm path, table name and row index, so proxies for the same row
     * hash alike whatever their field values. The 64-bit row index is folded into an int by xoring
     * its high and low halves; for row 5 both the folded value and the index are 5, since the high
     * half is 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is row identity: two proxies are equal when they share the realm path, table
        // name and row index. The class check means an unmanaged NvConfigurations is never equal
        // to a proxy, even with the same key.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NvConfigurationsRealmProxy aNvConfigurations = (NvConfigurationsRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aNvConfigurations.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aNvConfigurations.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aNvConfigurations.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
