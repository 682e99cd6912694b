/*
 * Builds one DAO per entity type over a single SQLite database and keeps them together for the
 * life of the session. The constructor runs in three fixed phases. First, for each DAO class it
 * clones the shared config from the map and gives the clone an identity scope of the requested
 * kind. Second, it constructs each DAO from its own clone and this session. Third, it registers
 * each DAO under its entity class so the base session can route generic calls. The cloned configs
 * stay in fields so clear() can empty every identity scope without touching the database. The
 * getters hand out the DAO instances.
 */
package com.mivonex.hemophilia.model.greendao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session that knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a private clone made in the constructor. Its identity scope
     * therefore belongs to this session alone, and another session built from the same map does
     * not share its cached entities.
     */
    private final DaoConfig bleedDaoConfig;
    private final DaoConfig photoDaoConfig;
    private final DaoConfig infusionDaoConfig;
    private final DaoConfig skippedDaoConfig;
    private final DaoConfig noteDaoConfig;
    private final DaoConfig medicationStockDaoConfig;
    private final DaoConfig accountDaoConfig;
    private final DaoConfig contactDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig messageDaoConfig;
    private final DaoConfig feedActivityDBDaoConfig;
    private final DaoConfig feedActivityDeletedDaoConfig;
    private final DaoConfig scanResultsDaoConfig;
    private final DaoConfig gS1ProductDaoConfig;
    private final DaoConfig medicationDaoConfig;
    private final DaoConfig factorSupplierDaoConfig;
    private final DaoConfig exerciseRecognitionDaoConfig;
    private final DaoConfig medicationResourcesEntityDaoConfig;
    private final DaoConfig treatmentDaoConfig;
    private final DaoConfig labTestDaoConfig;
    private final DaoConfig paSurveyDaoConfig;

    /**
     * Built once in the constructor and final, so each getter returns the same DAO instance for as
     * long as the session lives.
     */
    private final BleedDao bleedDao;
    private final PhotoDao photoDao;
    private final InfusionDao infusionDao;
    private final SkippedDao skippedDao;
    private final NoteDao noteDao;
    private final MedicationStockDao medicationStockDao;
    private final AccountDao accountDao;
    private final ContactDao contactDao;
    private final UserDao userDao;
    private final MessageDao messageDao;
    private final FeedActivityDBDao feedActivityDBDao;
    private final FeedActivityDeletedDao feedActivityDeletedDao;
    private final ScanResultsDao scanResultsDao;
    private final GS1ProductDao gS1ProductDao;
    private final MedicationDao medicationDao;
    private final FactorSupplierDao factorSupplierDao;
    private final ExerciseRecognitionDao exerciseRecognitionDao;
    private final MedicationResourcesEntityDao medicationResourcesEntityDao;
    private final TreatmentDao treatmentDao;
    private final LabTestDao labTestDao;
    private final PASurveyDao paSurveyDao;

    /**
     * daoConfigMap must hold an entry for each of the 21 DAO classes named below. A missing key
     * makes get return null, and the chained clone() then throws NullPointerException before the
     * session exists. type decides what kind of identity scope each cloned config receives.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base session keeps the database handle that the DAOs registered below work against.
        super(db);

        // The config is cloned so that the identity scope is set up on this session's copy, not on
        // the map's shared instance. Every later config follows the same clone-then-init pair.
        bleedDaoConfig = daoConfigMap.get(BleedDao.class).clone();
        bleedDaoConfig.initIdentityScope(type);

        photoDaoConfig = daoConfigMap.get(PhotoDao.class).clone();
        photoDaoConfig.initIdentityScope(type);

        infusionDaoConfig = daoConfigMap.get(InfusionDao.class).clone();
        infusionDaoConfig.initIdentityScope(type);

        skippedDaoConfig = daoConfigMap.get(SkippedDao.class).clone();
        skippedDaoConfig.initIdentityScope(type);

        noteDaoConfig = daoConfigMap.get(NoteDao.class).clone();
        noteDaoConfig.initIdentityScope(type);

        medicationStockDaoConfig = daoConfigMap.get(MedicationStockDao.class).clone();
        medicationStockDaoConfig.initIdentityScope(type);

        accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);

        contactDaoConfig = daoConfigMap.get(ContactDao.class).clone();
        contactDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        messageDaoConfig = daoConfigMap.get(MessageDao.class).clone();
        messageDaoConfig.initIdentityScope(type);

        feedActivityDBDaoConfig = daoConfigMap.get(FeedActivityDBDao.class).clone();
        feedActivityDBDaoConfig.initIdentityScope(type);

        feedActivityDeletedDaoConfig = daoConfigMap.get(FeedActivityDeletedDao.class).clone();
        feedActivityDeletedDaoConfig.initIdentityScope(type);

        scanResultsDaoConfig = daoConfigMap.get(ScanResultsDao.class).clone();
        scanResultsDaoConfig.initIdentityScope(type);

        gS1ProductDaoConfig = daoConfigMap.get(GS1ProductDao.class).clone();
        gS1ProductDaoConfig.initIdentityScope(type);

        medicationDaoConfig = daoConfigMap.get(MedicationDao.class).clone();
        medicationDaoConfig.initIdentityScope(type);

        factorSupplierDaoConfig = daoConfigMap.get(FactorSupplierDao.class).clone();
        factorSupplierDaoConfig.initIdentityScope(type);

        exerciseRecognitionDaoConfig = daoConfigMap.get(ExerciseRecognitionDao.class).clone();
        exerciseRecognitionDaoConfig.initIdentityScope(type);

        medicationResourcesEntityDaoConfig = daoConfigMap.get(MedicationResourcesEntityDao.class).clone();
        medicationResourcesEntityDaoConfig.initIdentityScope(type);

        treatmentDaoConfig = daoConfigMap.get(TreatmentDao.class).clone();
        treatmentDaoConfig.initIdentityScope(type);

        labTestDaoConfig = daoConfigMap.get(LabTestDao.class).clone();
        labTestDaoConfig.initIdentityScope(type);

        paSurveyDaoConfig = daoConfigMap.get(PASurveyDao.class).clone();
        paSurveyDaoConfig.initIdentityScope(type);

        // All DAOs are created only after every config has its identity scope initialised, so each
        // DAO is built on a config whose scope is already in place. Each DAO also receives this
        // session, which ties it to the session's database.
        bleedDao = new BleedDao(bleedDaoConfig, this);
        photoDao = new PhotoDao(photoDaoConfig, this);
        infusionDao = new InfusionDao(infusionDaoConfig, this);
        skippedDao = new SkippedDao(skippedDaoConfig, this);
        noteDao = new NoteDao(noteDaoConfig, this);
        medicationStockDao = new MedicationStockDao(medicationStockDaoConfig, this);
        accountDao = new AccountDao(accountDaoConfig, this);
        contactDao = new ContactDao(contactDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        messageDao = new MessageDao(messageDaoConfig, this);
        feedActivityDBDao = new FeedActivityDBDao(feedActivityDBDaoConfig, this);
        feedActivityDeletedDao = new FeedActivityDeletedDao(feedActivityDeletedDaoConfig, this);
        scanResultsDao = new ScanResultsDao(scanResultsDaoConfig, this);
        gS1ProductDao = new GS1ProductDao(gS1ProductDaoConfig, this);
        medicationDao = new MedicationDao(medicationDaoConfig, this);
        factorSupplierDao = new FactorSupplierDao(factorSupplierDaoConfig, this);
        exerciseRecognitionDao = new ExerciseRecognitionDao(exerciseRecognitionDaoConfig, this);
        medicationResourcesEntityDao = new MedicationResourcesEntityDao(medicationResourcesEntityDaoConfig, this);
        treatmentDao = new TreatmentDao(treatmentDaoConfig, this);
        labTestDao = new LabTestDao(labTestDaoConfig, this);
        paSurveyDao = new PASurveyDao(paSurveyDaoConfig, this);

        // Registration maps each entity class to its DAO, so the base session's generic entity
        // methods can find the right DAO from an object's class. An entity class left out here
        // cannot be handled through those generic methods.
        registerDao(Bleed.class, bleedDao);
        registerDao(Photo.class, photoDao);
        registerDao(Infusion.class, infusionDao);
        registerDao(Skipped.class, skippedDao);
        registerDao(Note.class, noteDao);
        registerDao(MedicationStock.class, medicationStockDao);
        registerDao(Account.class, accountDao);
        registerDao(Contact.class, contactDao);
        registerDao(User.class, userDao);
        registerDao(Message.class, messageDao);
        registerDao(FeedActivityDB.class, feedActivityDBDao);
        registerDao(FeedActivityDeleted.class, feedActivityDeletedDao);
        registerDao(ScanResults.class, scanResultsDao);
        registerDao(GS1Product.class, gS1ProductDao);
        registerDao(Medication.class, medicationDao);
        registerDao(FactorSupplier.class, factorSupplierDao);
        registerDao(ExerciseRecognition.class, exerciseRecognitionDao);
        registerDao(MedicationResourcesEntity.class, medicationResourcesEntityDao);
        registerDao(Treatment.class, treatmentDao);
        registerDao(LabTest.class, labTestDao);
        registerDao(PASurvey.class, paSurveyDao);
    }
    
    /**
     * Empties the identity scope of every config the constructor created and leaves the database
     * rows untouched. Objects loaded earlier stay usable, but they are no longer the cached
     * instances. The next load of the same key builds a fresh object from the database.
     */
    public void clear() {
        bleedDaoConfig.getIdentityScope().clear();
        photoDaoConfig.getIdentityScope().clear();
        infusionDaoConfig.getIdentityScope().clear();
        skippedDaoConfig.getIdentityScope().clear();
        noteDaoConfig.getIdentityScope().clear();
        medicationStockDaoConfig.getIdentityScope().clear();
        accountDaoConfig.getIdentityScope().clear();
        contactDaoConfig.getIdentityScope().clear();
        userDaoConfig.getIdentityScope().clear();
        messageDaoConfig.getIdentityScope().clear();
        feedActivityDBDaoConfig.getIdentityScope().clear();
        feedActivityDeletedDaoConfig.getIdentityScope().clear();
        scanResultsDaoConfig.getIdentityScope().clear();
        gS1ProductDaoConfig.getIdentityScope().clear();
        medicationDaoConfig.getIdentityScope().clear();
        factorSupplierDaoConfig.getIdentityScope().clear();
        exerciseRecognitionDaoConfig.getIdentityScope().clear();
        medicationResourcesEntityDaoConfig.getIdentityScope().clear();
        treatmentDaoConfig.getIdentityScope().clear();
        labTestDaoConfig.getIdentityScope().clear();
        paSurveyDaoConfig.getIdentityScope().clear();
    }

    /**
     * This getter and each one below return the instance created in the constructor, never a new
     * DAO.
     */
    public AccountDao getAccountDao() {
        return accountDao;
    }

    public BleedDao getBleedDao() {
        return bleedDao;
    }

    public ContactDao getContactDao() {
        return contactDao;
    }

    public ExerciseRecognitionDao getExerciseRecognitionDao() {
        return exerciseRecognitionDao;
    }

    public FactorSupplierDao getFactorSupplierDao() {
        return factorSupplierDao;
    }

    public FeedActivityDBDao getFeedActivityDBDao() {
        return feedActivityDBDao;
    }

    public FeedActivityDeletedDao getFeedActivityDeletedDao() {
        return feedActivityDeletedDao;
    }

    public GS1ProductDao getGS1ProductDao() {
        return gS1ProductDao;
    }

    public InfusionDao getInfusionDao() {
        return infusionDao;
    }

    public LabTestDao getLabTestDao() {
        return labTestDao;
    }

    public MedicationDao getMedicationDao() {
        return medicationDao;
    }

    public MedicationResourcesEntityDao getMedicationResourcesEntityDao() {
        return medicationResourcesEntityDao;
    }

    public MedicationStockDao getMedicationStockDao() {
        return medicationStockDao;
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public NoteDao getNoteDao() {
        return noteDao;
    }

    public PASurveyDao getPASurveyDao() { return paSurveyDao; }

    public PhotoDao getPhotoDao() {
        return photoDao;
    }

    public ScanResultsDao getScanResultsDao() {
        return scanResultsDao;
    }

    public SkippedDao getSkippedDao() {
        return skippedDao;
    }

    public TreatmentDao getTreatmentDao() {
        return treatmentDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
