/*
 * Local SQLite store for field data: an SQLiteOpenHelper that names tables and columns as string
 * constants, creates the clientsdetail table, and offers insert, update, delete and query methods
 * on it and on other tables. Most insert methods take one comma-separated string, split it, and
 * map each position to a fixed column, so the caller and the method must agree on field order and
 * count. Some inserts write status 0. The getUnsynced queries later list status-0 rows, and the
 * update methods rewrite status on rows matched by clientid or mobileno. Every write method closes
 * the database when it finishes, while each Cursor-returning query leaves its Cursor open for the
 * caller to close.
 */
package com.jalvonia.cashporpay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DatabaseHelper extends SQLiteOpenHelper {

    // Database Version
    private static final int DB_VERSION = 2;

    // Database Name
    public static final String DB_NAME = "JalvoniaDB";

    // Table name
    public static final String TABLE_NAME = "names";

    // Table Columns names
    public static final String COLUMN_ID = "id";
    /**
     * Columns of the "names" table used by addName and getNames. COLUMN_STATUS is also reused by
     * the update methods on other tables; it holds the same text as the status constant, so both
     * refer to one column.
     */
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_STATUS = "status";

    //  Demo Tables  and columns //

    public static final String Clients = "clients";
    /**
     * Table names that addNamewithtable compares against its name argument. Staff holds "Staffs",
     * not "Staff", so a caller must pass that exact text.
     */
    public static final String Centers = "centers";
    public static final String Staff = "Staffs";
    public static final String Staffname ="staffname";
    /**
     * Staffid and staffid hold the same text, so either constant names the same column.
     */
    public static final String Staffid ="staffid";


    //  Purposes Tables and columns//
    public static final String Purposes= "Purposes";
    /**
     * Purposeid and purposeid differ only in case. SQLite identifiers are case-insensitive, so the
     * queries below reach the same column through either.
     */
    public static final String Purposeid= "Purposeid";
    public static final String Purposename= "Purposename";





    //  Clientsdetails and columns//
    public static final String  relegion ="relegion";
    public static final String  casttype ="casttype";
    public static final String  mainincomesourceregular ="mainincomesourceregular";
    public static final String  loancycle ="loancycle";
    /**
     * Loancycle and loancycle differ only in case and therefore name one SQLite column.
     */
    public static final String  Loancycle ="Loancycle";
    public static final String  clientid ="clientid";
    public static final String  clientname ="clientname";
    public static final String  centerid ="centerid";
    public static final String  centername ="centername";
    public static final String  targetage ="targetage";
    public static final String  husbandname ="husbandname";
    public static final String  husbandage ="husbandage";
    public static final String  nominee ="nominee";
    public static final String  mobilenumber ="mobilenumber";
    public static final String  kycname ="kycname";
    public static final String  adharid ="adharid";
    public static final String  fathername ="fathername";
    public static final String  mothername ="mothername";
    public static final String  savingaccountnumber ="savingaccountnumber";
    public static final String  branchbc ="branchbc";
    public static final String  reportingday ="reportingday";
    public static final String  status ="status";
    public static final String  verified ="verified";
    public static final String  eligibleforfl ="eligibleforfl";
    public static final String  syncresponse ="syncresponse";
    /**
     * nomineename and nominee are separate columns. addNamewithtablemultiplearguement fills
     * nomineename, and addNamewithtablemultiplearguementClientsdetail fills nominee.
     */
    public static final String nomineename = "nomineename";
    public static final String kycno = "kycno";
    /**
     * mobileno is the key for clientloanproposal rows, used by the update, delete and count
     * methods. mobno and mobilenumber are different columns.
     */
    public static final String mobileno = "mobileno";
    public static final String mobno = "mobno";
    public static final String clientaddress = "clientaddress";
    public static final String disbursementdate = "disbursementdate";
    public static final String  loanamountapproved  ="loanamountapproved";
    public static final String  productcategory  ="productcategory";
    public static final String principaloutstanding = "principaloutstanding";
    public static final String branchaddress = "branchaddress";
    public static final String nextweekinstallment = "nextweekinstallment";
    public static final String lastinstallmentpaid = "lastinstallmentpaid";
    public static final String lastinstallmentpaiddate = "lastinstallmentpaiddate";
    public static final String loandurationinweeks = "loandurationinweeks";

    public static final String PPIScore = "PPIScore";
    public static final String HousingIndex = "HousingIndex";
    /**
     * clientsdetail is the one table built by onCreate. clientsync, clienttype and clientdate are
     * used by the pair updateclientstatus/getclientstatus, and cmcentercollection is read by the
     * collection and disbursement queries.
     */
    public static final String clientsdetail = "clientsdetail";
    public static final String clientdate = "clientdate";
    public static final String clientsync = "clientsync";
    public static final String clienttype = "clienttype";
    public static final String cmcentercollection = "cmcentercollection";

    /**
     * clientloanid is the 32nd and last field of the layout read by
     * addNamewithtablemultiplearguement.
     */
    public static final String clientloanid = "clientloanid";
    public static final String prcat = "prcat";


    /**
     * Columns of cmcentercollection. clientloan2id is translated to a payment-mode label by
     * getdisbursementinfoclientdetail, and clientloan1amtduedisbursed > 0 selects disbursement
     * rows.
     */
    public static final String clientloan1id = "clientloan1id" ;
    public static final String clientloan1totalcollected = "clientloan1totalcollected" ;
    public static final String clientloan1installmentnumber = "clientloan1installmentnumber" ;
    public static final String clientloan2id = "clientloan2id" ;
    public static final String clientloan1amtduedisbursed = "clientloan1amtduedisbursed" ;

    public static final String  branchbankname ="branchbankname";
    public static final String  bankname="bankname";
    public static final String  ifsccode="ifsccode";
    public static final String accountno="accountno";
    public static final String  anincome="anincome";
    public static final String  kycdoc1="kycdoc1";

    public static final String  clientage="clientage";
    public static final String  loantenure="loantenure";

    /**
     * Table written by addNamewithtablemultiplearguementclientloanproposal. It is read, updated
     * and deleted through its mobileno column.
     */
    public static final String  clientloanproposal= "clientloanproposal";

    public static final String  purposeid="purposeid";
    public static final String  staffid="staffid";
    public static final String  primarykyca="primarykyca";
    public static final String  primarykycnumber="primarykycnumber";

    public static final String  targettingdate="targettingdate";
    public static final String totalmnexp = "totalmnexp";
    public static final String  dtnominee="dtnominee";

    public static final String  chibname="chibname";
    public static final String  chibmobilenumber="chibmobilenumber";
    public static final String  rmname ="rmname" ;
    public static final String  rmmobilenumber="rmmobilenumber" ;
    public static final String drmname = "drmname" ;
    public static final String drmmobilenumber = "drmmobilenumber" ;
    public static final String bmname = "bmname" ;
    public static final String bmmobilenumber = "bmmobilenumber" ;
    public static final String cmname = "cmname" ;
    public static final String cmmobilenumber = "cmmobilenumber" ;

    /**
     * Per-loan amounts of cmcentercollection. getcollectionclient adds each one up across all of a
     * client's rows.
     */
    public static final String clientloan1balanceintt = "clientloan1balanceintt"  ;
    public static final String clientloan1balance = "clientloan1balance" ;
    public static final String clientloan1weeksoffarrears = "clientloan1weeksoffarrears" ;
    public static final String clientloan1arrearsinterest = "clientloan1arrearsinterest" ;
    public static final String clientloan1arrears = "clientloan1arrears" ;
    public static final String clientloan1principaldueinterestdue = "clientloan1principaldueinterestdue" ;
    public static final String clientloan1interestdue = "clientloan1interestdue"  ;
    public static final String clientloan1principaldue ="clientloan1principaldue" ;



    // queries for new table

    public static final String Creditneedaccessment = "Creditneedaccessment";
    /**
     * Creditneedaccessment columns, listed in the 103-field order that
     * addNamewithtablemultiplearguementCreditneedaccessment reads, from clientid at position 0 to
     * Q27totalunfundedbalance at position 102.
     */
    public static final String Toliletfacility = "Toliletfacility";
    public static final String FreshWaterFacility = "FreshWaterFacility";
    public static final String  AnyDisableinFamily= "AnyDisableinFamily";
    public static final String Govthouse = "Govthouse";
    public static final String PPIQ1 = "PPIQ1";
    public static final String PPIQ2="PPIQ2";
    public static final String PPIQ3="PPIQ3";

    public static final String PPIQ4 = "PPIQ4";
    public static final String PPIQ5 = "PPIQ5";
    public static final String PPIQ6 = "PPIQ6";
    public static final String PPIQ7 = "PPIQ7";
    public static final String PPIQ8 = "PPIQ8";
    public static final String PPIQ9 = "PPIQ9";
    public static final String PPIQ10 = "PPIQ10";
    public static final String TotalNoofUnMArried = "TotalNoofUnMArried";
    public static final String Appliedfornewiglpurpose = "Appliedfornewiglpurpose";
    public static final String Purposename1 = "Purposename1";
    public static final String Amountofcapitalneededforproject = "Amountofcapitalneededforproject";
    public static final String Tobeusedbydaughter ="Tobeusedbydaughter";
    public static final String Tobeusedbyother = "Tobeusedbyother";
    public static final String  Experienceofproposedbuisness= "Experienceofproposedbuisness";
    public static final String Experienceyear = "Experienceyear";
    public static final String Amountofiglneed1= "Amountofiglneed1";
    public static final String  Toberepaidover1 = "Toberepaidover1";
    public static final String Balanceneeded= "Balanceneeded";
    public static final String Tocomefromwhatsource = "Tocomefromwhatsource";
    public static final String Familysavings ="Familysavings";
    public static final String Relative= "Relative";
    public static final String Other = "Other";
    public static final String BalanceinSavingBankaccount = "BalanceinSavingBankaccount";
    public static final String WillneedplanforSecondyearigl  = "WillneedplanforSecondyearigl";
    public static final String Purposename2= "Purposename2";
    public static final String Toberepaidover2= "Toberepaidover2";
    public static final String Amountofiglneed2= "Amountofiglneed2";
    public static final String Willneedplanforsecondyearigl1 = "Willneedplanforsecondyearigl1";
    public static final String Willneedplanforsecondyearigl2 = "Willneedplanforsecondyearigl2";
    public static final String Purposename3 ="Purposename3";
    public static final String Q10Amountofiglneed="Q10Amountofiglneed";

    public static final String Q11AnySeasonalbuisness= "Q11AnySeasonalbuisness";
    public static final String Q11whatbuisness="Q11whatbuisness";
    public static final String Q11cwantaflexiloan = "Q11cwantaflexiloan";
    public static final String Q11year1= "Q11year1";
    public static final String Q11year2= "Q11year2";
    public static final String Q11year3= "Q11year3";
    public static final String   Q12aanyurgenthealthexpences= "Q12aanyurgenthealthexpences";
    public static final String Q12ifyeswhat= "Q12ifyeswhat";
    public static final String Q12amountneededyear1= "Q12amountneededyear1";
    public static final String   Q12amountneededyear2= "Q12amountneededyear2";
    public static final String Q12amountneededyear3= "Q12amountneededyear3";
    public static final String  Q13urgenthouserepairs= "Q13urgenthouserepairs";
    public static final String  Q13amountneededyear1= "Q13amountneededyear1";
    public static final String Q13amountneededyear2= "Q13amountneededyear2";
    public static final String Q13amountneededyear3 = "Q13amountneededyear3";
    public static final String  Q14childpasshighschool= "Q14childpasshighschool";
    public static final String  Q14ifyearwhat= "Q14ifyearwhat";
    public static final String Q14amountneededyear1= "Q14amountneededyear1";
    public static final String Q14amountneededyear2= "Q14amountneededyear2";
    public static final String  Q14amountneededyear3= "Q14amountneededyear3";

    public static final String Q15Planformarryingachild= "Q15Planformarryingachild";
    public static final String   Q15amountoftotalestimated= "Q15amountoftotalestimated";
    public static final String   Q15familysaving= "Q15familysaving";
    public static final String Q15borrowgift= "Q15borrowgift";
    public static final String Q15suppliercredit= "Q15suppliercredit";
    public static final String Q15b= "Q15b";
    public static final String   Q15amountofmarriageloan= "Q15amountofmarriageloan";

    public static final String   Q16needtoreturnanyloan= "Q16needtoreturnanyloan";
    public static final String   Q16year1= "Q16year1";
    public static final String   Q16year2 = "Q16year2";
    public static final String   Q16year3= "Q16year3";

    public static final String   Q17loanamountgreaterthan5000 ="Q17loanamountgreaterthan5000";
    public static final String   Q17year1= "Q17year1";
    public static final String   Q17year2= "Q17year2";
    public static final String   Q17year3= "Q17year3";

    public static final String    Q18anybigexpencesexculdingmarriageexp = "Q18anybigexpencesexculdingmarriageexp";
    public static final String    Q18year1 ="Q18year1";
    public static final String    Q18year2 = "Q18year2";
    public static final String   Q18year3= "Q18year3";
    public static final String    Q19year1totalflcreditneed= "Q19year1totalflcreditneed";
    public static final String  Q19year2totalflcreditneed= "Q19year2totalflcreditneed";
    public static final String  Q19year3totalflcreditneed= "Q19year3totalflcreditneed";
    public static final String  Q20year1totalcreditneedforigl= "Q20year1totalcreditneedforigl";
    public static final String  Q20year2totalcreditneedforigl= "Q20year2totalcreditneedforigl";
    public static final String  Q20year3totalcreditneedforigl= "Q20year3totalcreditneedforigl";
    public static final String  Q21year1totalcreditneed= "Q21year1totalcreditneed";
    public static final String   Q21year2totalcreditneed= "Q21year2totalcreditneed";
    public static final String   Q21year3totalcreditneed= "Q21year3totalcreditneed";

    public static final String Q23year1igl= "Q23year1igl";
    public static final String  Q23year1flexi= "Q23year1flexi";
    public static final String   Q23year2igl= "Q23year2igl";
    public static final String   Q23year2flexi= "Q23year2flexi";
    public static final String   Q23year3igl= "Q23year3igl";
    public static final String  Q23year3flexi= "Q23year3flexi";
    public static final String Q24year1financebycashpor= "Q24year1financebycashpor";
    public static final String  Q24year2financebycashpor= "Q24year2financebycashpor";
    public static final String   Q24year3financebycashpor= "Q24year3financebycashpor";
    public static final String  Q26year1unfundedbalance= "Q26year1unfundedbalance";
    public static final String  Q26year2unfundedbalance= "Q26year2unfundedbalance";
    public static final String  Q26year3unfundedbalance= "Q26year3unfundedbalance";
    public static final String  Q27totalunfundedbalance= "Q27totalunfundedbalance";


     // queries for enetring clients

    public static final String Creditworthiness = "Creditworthiness";
    /**
     * Creditworthiness columns, positions 3 to 6 of the seven-field string read by
     * addNamewithtablemultiplearguementCreditworthiness.
     */
    public static final String Whatisamount = "Whatisamount";
    public static final String Purposeofborrowing= "Purposeofborrowing";
    public static final String noofmemberpresent="noofmemberpresent";
    public static final String noofmembersigning = "noofmembersigning";

    /**
     * Kycdetail table and its address and identity columns, filled from the 17-field string of
     * addNamewithtablemultiplearguementkyc.
     */
    public static final String Kycdetail = "Kycdetail";
    public static final String gendername = "gendername";
    public static final String co = "co";
    public static final String  dist="dist";
    public static final String subdist ="subdist";
    public static final String house = "house";
    public static final String state = "state";
    public static final String vtc = "vtc";
    public static final String pc = "pc";
    public static final String  loantypeaadhar ="loantypeaadhar";


    public static final String  fundingtype ="fundingtype";
    public static final String  dateofbirth ="dateofbirth";
    public static final String  post ="post";

    // queries for enetring clientloanproposal

    public static final String  toreq="toreq";
    /**
     * clientloanproposal columns, filled by position from the 35-field string of
     * addNamewithtablemultiplearguementclientloanproposal.
     */
    public static final String  toaccl ="toaccl";
    public static final String  topre ="topre";
    public static final String  othermfidis ="othermfidis";
    public static final String  othermfios ="othermfios";
    public static final String  noofothmfi ="noofothmfi" ;
    public static final String  loanfrequency ="loanfrequency" ;
    public static final String  nomineerelation ="nomineerelation" ;
    public static final String  monthlyprojectedcashinflow ="monthlyprojectedcashinflow";
    public static final String monthlyprojectedcashoutflow = "monthlyprojectedcashoutflow" ;
    public static final String maxrepaycap = "maxrepaycap";


    /**
     * Nothing is opened here. SQLiteOpenHelper creates or opens the JalvoniaDB file on the first
     * get*Database call and runs onCreate or onUpgrade by comparing the stored version with
     * DB_VERSION.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

    }

    /**
     * Every column is VARCHAR, so amounts and dates are stored as text. This table's columns up to
     * clientloanid follow the 32-field layout read by addNamewithtablemultiplearguement; the ones
     * after it are the other fields that addNamewithtablemultiplearguementClientsdetail writes.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


        // Column order matters only for SELECT *; inserts use ContentValues by name. Created_at
        // has no default, and none of the insert methods puts it, so it stays NULL on inserted
        // rows.
        db.execSQL(      "CREATE TABLE " + clientsdetail
                + "(" +
                clientid + "  VARCHAR, " +
                clientname + " VARCHAR, "  +
                husbandname + " VARCHAR, " +
                husbandage + " VARCHAR, " +
                targettingdate + " VARCHAR, " +
                nomineename + " VARCHAR, " +
                kycname + " VARCHAR, " +
                kycno + " VARCHAR, "+
                fathername + " VARCHAR, " +
                clientaddress + " VARCHAR , " +
                disbursementdate + " VARCHAR , " +
                loanamountapproved + " VARCHAR , "+
                principaloutstanding + " VARCHAR, "+
                branchaddress + " VARCHAR , "+
                targetage +" VARCHAR, " +
                nextweekinstallment + " VARCHAR, " +
                lastinstallmentpaid + " VARCHAR, " +
                lastinstallmentpaiddate + " VARCHAR, " +
                PPIScore + " VARCHAR, " +
                HousingIndex + " VARCHAR, " +
                productcategory + " VARCHAR, " +
                rmname + " VARCHAR, " +
                rmmobilenumber + " VARCHAR, " +
                drmname + " VARCHAR, " +
                drmmobilenumber + " VARCHAR, " +
                chibname + " VARCHAR, " +
                chibmobilenumber + " VARCHAR, " +
                bmname + " VARCHAR, " +
                bmmobilenumber + " VARCHAR, " +
                cmname + " VARCHAR, " +
                cmmobilenumber + " VARCHAR, "+
                clientloanid + " VARCHAR,  " +
                relegion + " VARCHAR, " +
                casttype + " VARCHAR, " +
                mainincomesourceregular + " VARCHAR, " +
                loancycle + " VARCHAR, " +
                centerid + " VARCHAR, " +
                centername + " VARCHAR, " +
                nominee + " VARCHAR, " +
                mobilenumber + " VARCHAR, " +
                adharid + " VARCHAR, " +
                mothername + " VARCHAR, " +
                savingaccountnumber + " VARCHAR, " +
                branchbc + " VARCHAR, " +
                reportingday + " VARCHAR, " +
                status + " VARCHAR, " +
                verified + " VARCHAR, " +
                eligibleforfl + " VARCHAR, " +
                "Created_at DATETIME"
                + ")"
        );

    }


    /**
     * Runs when the stored version is below DB_VERSION. It drops clientsdetail with all its rows
     * and rebuilds it through onCreate, so that table's data is not carried over and must be
     * loaded again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + clientsdetail);

        // Create tables again
        onCreate(db);
    }

    /**
     * Removes every row from the named table but keeps the table itself. The name is concatenated
     * into the SQL, so it must be a plain table name; an unknown table makes execSQL throw
     * SQLException. When nothing is thrown, the method returns true.
     */
    public boolean onexiststable(String Table) {
        // Gets the data repository in write mode

        SQLiteDatabase db = this.getWritableDatabase();
        String sql = "DELETE FROM " + " " +Table+";";
        db.execSQL(sql);
        db.close();
        return true;

    }



    /**
     * Adds one row to the "names" table, with status stored as an integer. The result of insert is
     * not checked, so true is returned even if the row was rejected.
     */
    public boolean addName(String name, int status) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, name);
        values.put(COLUMN_STATUS, status);


        db.insert(TABLE_NAME, null, values);
        db.close();
        return true;
    }

    /**
     * String.matches requires the whole name to match the pattern. None of the three constants
     * contains regex metacharacters, so this is an exact, case-sensitive comparison. For example,
     * "Staffs" stores the id under staffid and the text under staffname, while "staffs" matches
     * nothing and leaves values empty.
     */
    public boolean addNamewithtable(String name, String clientid, String clientname) {
        // Gets the data repository in write mode

        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        if(name.matches(Staff)){
            values.put(staffid, clientid);
            values.put(Staffname, clientname);
        }
        if(name.matches(Centers)){
            values.put(centerid, clientid);
            values.put(centername, clientname);
        }
        // The parameters clientid and clientname hide the same-named constants, so the column
        // names must be qualified through DatabaseHelper here.
        if(name.matches(Clients)){
            values.put(DatabaseHelper.clientid, clientid);
            values.put(DatabaseHelper.clientname, clientname);
        }

        // With empty values and no nullColumnHack, SQLite rejects the statement and insert returns
        // -1. Nothing is stored, and the method still returns true.
        db.insert(name, null, values);
        db.close();

        return true;
    }


    /**
     * Reads the 32-field layout that matches the first 32 clientsdetail columns and inserts it
     * into the table given by name. String.split drops trailing empty fields, so a line whose last
     * fields are blank becomes a shorter array.
     */
    public boolean addNamewithtablemultiplearguement(String name, String nameinfo) {
        // Gets the data repository in write mode
        String[] arrOfStr = nameinfo.split(",");
        // A string without a comma yields one element and is skipped, still returning true. Any
        // string that passes must split into at least 32 elements, because positions up to 31 are
        // read, or indexing throws ArrayIndexOutOfBoundsException.
        if (arrOfStr.length>1)
        {
            SQLiteDatabase db = this.getWritableDatabase();

            // Create a new map of values, where column names are the keys
            ContentValues values = new ContentValues();
            // Position maps to column in schema order. For "A,B,C,..." A goes to clientid, B to
            // clientname and C to husbandname, through to clientloanid at position 31.
            values.put(clientid, arrOfStr[0]);
            values.put(clientname, arrOfStr[1]);
            values.put(husbandname, arrOfStr[2]);
            values.put(husbandage , arrOfStr[3]);
            values.put(targettingdate , arrOfStr[4]);
            values.put(nomineename , arrOfStr[5]);
            values.put(kycname  , arrOfStr[6]);
            values.put(kycno, arrOfStr[7]);
            values.put(fathername, arrOfStr[8]);
            values.put(clientaddress, arrOfStr[9]);
            values.put(disbursementdate , arrOfStr[10]);
            values.put(loanamountapproved  , arrOfStr[11]);
            values.put( principaloutstanding, arrOfStr[12]);
            values.put(branchaddress , arrOfStr[13]);
            values.put(targetage, arrOfStr[14]);
            values.put(nextweekinstallment , arrOfStr[15]);
            values.put(lastinstallmentpaid, arrOfStr[16]);
            values.put(lastinstallmentpaiddate , arrOfStr[17]);
            values.put(PPIScore , arrOfStr[18]);
            values.put(HousingIndex, arrOfStr[19]);
            values.put(productcategory, arrOfStr[20]);
            values.put(rmname, arrOfStr[21]);
            values.put(rmmobilenumber, arrOfStr[22]);
            values.put(drmname, arrOfStr[23]);
            values.put(drmmobilenumber, arrOfStr[24]);
            values.put(chibname, arrOfStr[25]);
            values.put(chibmobilenumber, arrOfStr[26]);
            values.put(bmname, arrOfStr[27]);
            values.put(bmmobilenumber, arrOfStr[28]);
            values.put(cmname, arrOfStr[29]);
            values.put(cmmobilenumber, arrOfStr[30]);
            values.put(clientloanid, arrOfStr[31]);

            db.insert(name, null, values);
            db.close();
        }






        return true;
    }




    /**
     * Fills the profile columns of a clientsdetail-style row. Unlike the other layout, clientname
     * sits at position 5, after four profile fields. For example, "id,r,c,m,lc,nm,..." puts nm in
     * clientname and lc in loancycle. At least 23 non-trailing-empty fields are needed, because
     * position 22 is read; there is no length guard.
     */
    public boolean addNamewithtablemultiplearguementClientsdetail(String name, String nameinfo) {
        // Gets the data repository in write mode
        String[] arrOfStr = nameinfo.split(",");
        //add data to clientsdetail table


        SQLiteDatabase db = this.getWritableDatabase();
        // A field that itself contains a comma shifts every later position by one, and the string
        // is split without any quoting.
        ContentValues values = new ContentValues();
        values.put(clientid, arrOfStr[0]);
        values.put(clientname, arrOfStr[5]);
        values.put(relegion, arrOfStr[1]);
        values.put(casttype , arrOfStr[2]);
        values.put(mainincomesourceregular , arrOfStr[3]);
        values.put(loancycle  , arrOfStr[4]);
        values.put(centerid, arrOfStr[6]);
        values.put(centername, arrOfStr[7]);
        values.put(targetage, arrOfStr[8]);
        values.put(husbandname , arrOfStr[9]);
        values.put(husbandage, arrOfStr[10]);
        values.put(nominee , arrOfStr[11]);
        values.put(mobilenumber, arrOfStr[12]);
        values.put(kycname, arrOfStr[13]);
        values.put(adharid   , arrOfStr[14]);
        values.put(fathername , arrOfStr[15]);
        values.put(mothername  , arrOfStr[16]);
        values.put(savingaccountnumber, arrOfStr[17]);
        values.put(branchbc, arrOfStr[18]);
        values.put(reportingday , arrOfStr[19]);
        values.put(status , arrOfStr[20]);
        values.put(verified , arrOfStr[21]);
        values.put(eligibleforfl , arrOfStr[22]);
        db.insert(name, null, values);
        db.close();


        return true;
    }

        /**
         * Stores one purpose as id and name. The string needs at least two fields, and a purpose
         * name with a comma keeps only the text before the comma.
         */
        public boolean addNamewithtablemultiplearguementPurposes(String name, String nameinfo) {
        // Gets the data repository in write mode
        String[] arrOfStr = nameinfo.split(",");
        //add data to Purposes table


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(Purposeid, arrOfStr[0]);
        values.put(Purposename, arrOfStr[1]);

        db.insert(name, null, values);
        db.close();


        return true;
    }

    /**
     * Stores a 103-field credit-need answer set, positions 0 to 102, into the table given by name.
     * With fewer fields, or with blank trailing fields that split drops, indexing throws before
     * anything is written.
     */
    public boolean addNamewithtablemultiplearguementCreditneedaccessment(String name, String nameinfo) {
        // Gets the data repository in write mode
        String[] arrOfStr = nameinfo.split(",");


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Positions 0–2 identify the client and cycle. Positions 3–19 hold household facts and the
        // PPI answers and score, and from position 20 on come the Q-numbered plan and amount
        // fields in question order.
        values.put(clientid, arrOfStr[0]);
        values.put(clientname, arrOfStr[1]);
        values.put(loancycle, arrOfStr[2]);
        values.put(Toliletfacility , arrOfStr[3]);
        values.put(FreshWaterFacility , arrOfStr[4]);
        values.put(AnyDisableinFamily  , arrOfStr[5]);
        values.put(HousingIndex, arrOfStr[6]);
        values.put(Govthouse, arrOfStr[7]);
        values.put(PPIQ1, arrOfStr[8]);
        values.put(PPIQ2, arrOfStr[9]);
        values.put(PPIQ3, arrOfStr[10]);
        values.put(PPIQ4, arrOfStr[11]);
        values.put(PPIQ5, arrOfStr[12]);
        values.put(PPIQ6, arrOfStr[13]);
        values.put(PPIQ7, arrOfStr[14]);
        values.put(PPIQ8, arrOfStr[15]);
        values.put(PPIQ9, arrOfStr[16]);
        values.put(PPIQ10, arrOfStr[17]);
        values.put(PPIScore, arrOfStr[18]);
        values.put(TotalNoofUnMArried , arrOfStr[19]);
        values.put(Appliedfornewiglpurpose , arrOfStr[20]);
        values.put(Purposename1  , arrOfStr[21]);
        values.put(Amountofcapitalneededforproject, arrOfStr[22]);
        values.put(Tobeusedbydaughter   , arrOfStr[23]);
        values.put(Tobeusedbyother , arrOfStr[24]);
        values.put(Experienceofproposedbuisness  , arrOfStr[25]);
        values.put(Experienceyear, arrOfStr[26]);
        values.put(Amountofiglneed1, arrOfStr[27]);

        values.put(Toberepaidover1 ,arrOfStr[28]);
        values.put(Balanceneeded  ,arrOfStr[29]);
        values.put(Tocomefromwhatsource,arrOfStr[30]);
        values.put(Familysavings , arrOfStr[31]);
        values.put(Relative, arrOfStr[32]);
        values.put(Other   , arrOfStr[33]);
        values.put(BalanceinSavingBankaccount , arrOfStr[34]);
        values.put(WillneedplanforSecondyearigl,arrOfStr[35]);
        values.put(Purposename2, arrOfStr[36]);
        values.put(Toberepaidover2, arrOfStr[37]);
        values.put(Amountofiglneed2, arrOfStr[38]);
        values.put(Willneedplanforsecondyearigl1,arrOfStr[39]);

        // Position 39 fills Willneedplanforsecondyearigl1 and position 40 moves straight to
        // Purposename3, so the list below stays one position per column.
        values.put(Purposename3 ,arrOfStr[40]);
        values.put(Q10Amountofiglneed  ,arrOfStr[41]);
        values.put(Q11AnySeasonalbuisness,arrOfStr[42]);
        values.put(Q11whatbuisness , arrOfStr[43]);
        values.put(Q11cwantaflexiloan, arrOfStr[44]);
        values.put(Q11year1   , arrOfStr[45]);
        values.put(Q11year2 , arrOfStr[46]);
        values.put(Q11year3  , arrOfStr[47]);
        values.put(Q12aanyurgenthealthexpences,arrOfStr[48]);
        values.put(Q12ifyeswhat, arrOfStr[49]);
        values.put(Q12amountneededyear1 , arrOfStr[50]);
        values.put(Q12amountneededyear2 , arrOfStr[51]);
        values.put(Q12amountneededyear3,arrOfStr[52]);

        values.put(Q13urgenthouserepairs ,arrOfStr[53]);
        values.put(Q13amountneededyear1  ,arrOfStr[54]);
        values.put(Q13amountneededyear2,arrOfStr[55]);
        values.put(Q13amountneededyear3 , arrOfStr[56]);
        values.put(Q14childpasshighschool, arrOfStr[57]);
        values.put(Q14ifyearwhat   , arrOfStr[58]);
        values.put(Q14amountneededyear1 , arrOfStr[59]);
        values.put(Q14amountneededyear2  , arrOfStr[60]);
        values.put(Q14amountneededyear3,arrOfStr[61]);
        values.put(Q15Planformarryingachild ,arrOfStr[62]);
        values.put(Q15amountoftotalestimated  ,arrOfStr[63]);
        values.put(Q15familysaving,arrOfStr[64]);
        values.put(Q15borrowgift , arrOfStr[65]);
        values.put(Q15suppliercredit, arrOfStr[66]);
        values.put(Q15b   , arrOfStr[67]);
        values.put(Q15amountofmarriageloan , arrOfStr[68]);
        values.put(Q16needtoreturnanyloan  , arrOfStr[69]);
        values.put(Q16year1,arrOfStr[70]);
        values.put(Q16year2 , arrOfStr[71]);
        values.put(Q16year3 , arrOfStr[72]);
        values.put(Q17loanamountgreaterthan5000,arrOfStr[73]);

        values.put(Q17year1 ,arrOfStr[74]);
        values.put(Q17year2  ,arrOfStr[75]);
        values.put(Q17year3,arrOfStr[76]);
        values.put(Q18anybigexpencesexculdingmarriageexp ,arrOfStr[77]);
        values.put(Q18year1  ,arrOfStr[78]);
        values.put(Q18year2,arrOfStr[79]);
        values.put(Q18year3 , arrOfStr[80]);
        values.put(Q19year1totalflcreditneed , arrOfStr[81]);
        values.put(Q19year2totalflcreditneed , arrOfStr[82]);
        values.put(Q19year3totalflcreditneed  , arrOfStr[83]);
        values.put(Q20year1totalcreditneedforigl,arrOfStr[84]);

        values.put(Q20year2totalcreditneedforigl ,arrOfStr[85]);
        values.put(Q20year3totalcreditneedforigl  ,arrOfStr[86]);
        values.put(Q21year1totalcreditneed,arrOfStr[87]);
        values.put(Q21year2totalcreditneed , arrOfStr[88]);
        values.put(Q21year3totalcreditneed , arrOfStr[89]);
        values.put(Q23year1igl , arrOfStr[90]);
        values.put(Q23year1flexi  , arrOfStr[91]);
        values.put(Q23year2igl,arrOfStr[92]);

        values.put(Q23year2flexi ,arrOfStr[93]);
        values.put(Q23year3igl  ,arrOfStr[94]);
        values.put(Q23year3flexi,arrOfStr[95]);
        values.put(Q24year1financebycashpor ,arrOfStr[96]);
        values.put(Q24year2financebycashpor  ,arrOfStr[97]);
        values.put(Q24year3financebycashpor,arrOfStr[98]);
        values.put(Q26year1unfundedbalance , arrOfStr[99]);
        values.put(Q26year2unfundedbalance , arrOfStr[100]);
        values.put(Q26year3unfundedbalance , arrOfStr[101]);
        values.put(Q27totalunfundedbalance  , arrOfStr[102]);
        // Integer 0 marks the row unsynced. getUnsyncedNames selects status = 0, and
        // getcreditneedaccessmentclientCount counts status 0 or 2.
        values.put(status , 0);



        db.insert(name, null, values);
        db.close();


        return true;
    }

    /**
     * Stores a 35-field loan proposal, positions 0 to 34, into the table given by name. The mobile
     * number at position 0 becomes the row's key for later updates, deletion and counting.
     */
    public boolean addNamewithtablemultiplearguementclientloanproposal(String name, String nameinfo) {
        // Gets the data repository in write mode
        String[] arrOfStr = nameinfo.split(",");


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(DatabaseHelper.mobileno, arrOfStr[0]);
        values.put(DatabaseHelper.purposeid, arrOfStr[1]);
        values.put(toreq, arrOfStr[2]);
        values.put(staffid , arrOfStr[3]);
        values.put(prcat , arrOfStr[4]);
        values.put(toaccl  , arrOfStr[5]);
        values.put(topre, arrOfStr[6]);
        values.put(kycname, arrOfStr[7]);
        values.put(kycno, arrOfStr[8]);
        values.put(othermfidis , arrOfStr[9]);
        values.put(othermfios , arrOfStr[10]);
        values.put(noofothmfi  , arrOfStr[11]);
        values.put(anincome, arrOfStr[12]);
        values.put(totalmnexp, arrOfStr[13]);
        values.put(loanfrequency, arrOfStr[14]);
        values.put(kycdoc1, arrOfStr[15]);
        values.put(clientage, arrOfStr[16]);
        values.put(husbandage, arrOfStr[17]);
        values.put(nomineename, arrOfStr[18]);
        values.put(mobno, arrOfStr[19]);
        values.put(nomineerelation, arrOfStr[20]);
        values.put(monthlyprojectedcashinflow, arrOfStr[21]);
        values.put(monthlyprojectedcashoutflow, arrOfStr[22]);
        values.put(bankname, arrOfStr[23]);
        values.put(branchbankname, arrOfStr[24]);
        values.put(accountno, arrOfStr[25]);
        values.put(ifsccode, arrOfStr[26]);
        values.put(primarykyca, arrOfStr[27]);
        values.put(primarykycnumber, arrOfStr[28]);
        values.put(fathername, arrOfStr[29]);
        values.put(mothername, arrOfStr[30]);
        values.put(husbandname, arrOfStr[31]);
        values.put(loantenure, arrOfStr[32]);
        values.put(dtnominee, arrOfStr[33]);
        values.put(maxrepaycap, arrOfStr[34]);
        // syncresponse starts as the text "0" and status as the integer 0.
        // updateClientloanproposalsyncStatus later overwrites both for the same mobileno.
        values.put(syncresponse, "0");

        values.put(status , 0);

        db.insert(name, null, values);
        db.close();


        return true;
    }

    /**
     * Stores a 17-field KYC record, positions 0 to 16. adharid comes first and clientid is at
     * position 13, so the order differs from the other layouts.
     */
    public boolean addNamewithtablemultiplearguementkyc(String name, String nameinfo) {
        // Gets the data repository in write mode
        String[] arrOfStr = nameinfo.split(",");


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(adharid, arrOfStr[0]);
        values.put(clientname, arrOfStr[1]);
        values.put(gendername, arrOfStr[2]);
        values.put(co, arrOfStr[3]);
        values.put(house, arrOfStr[4]);
        values.put(vtc, arrOfStr[5]);
        values.put(post, arrOfStr[6]);
        values.put(dist, arrOfStr[7]);
        values.put(subdist, arrOfStr[8]);
        values.put(state, arrOfStr[9]);
        values.put(pc, arrOfStr[10]);
        values.put(dateofbirth, arrOfStr[11]);
        values.put(staffid, arrOfStr[12]);
        values.put(clientid, arrOfStr[13]);
        values.put(centerid, arrOfStr[14]);
        values.put(fundingtype, arrOfStr[15]);
        values.put(loantypeaadhar, arrOfStr[16]);
        values.put(status , 0);

        db.insert(name, null, values);
        db.close();


        return true;
    }

    /**
     * Stores a seven-field creditworthiness record, positions 0 to 6, with status 0 so that
     * getUnsyncedcreditworthiness picks it up.
     */
    public boolean addNamewithtablemultiplearguementCreditworthiness(String name, String nameinfo) {
        // Gets the data repository in write mode
        String[] arrOfStr = nameinfo.split(",");


        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(clientid, arrOfStr[0]);
        values.put(clientname, arrOfStr[1]);
        values.put(loancycle, arrOfStr[2]);
        values.put(Whatisamount , arrOfStr[3]);
        values.put(Purposeofborrowing , arrOfStr[4]);
        values.put(noofmemberpresent  , arrOfStr[5]);
        values.put(noofmembersigning, arrOfStr[6]);
        values.put(status , 0);

        db.insert(name, null, values);
        db.close();

        return true;
    }




    /**
     * Sets status on every row of the named table whose clientid equals id; zero, one or many rows
     * may change. String.valueOf turns a null id into the text "null", which then matches only a
     * clientid stored as that text.
     */
    public boolean updateNameStatus(String id, int status,String name) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);
        db.update(name, values,"clientid=?" , new String[]{String.valueOf(id)});
        db.close();
        return true;
    }

    /**
     * Performs the same update as updateNameStatus, setting status on all rows of the named table
     * whose clientid matches.
     */
    public boolean   updateclientdetailStatus(String clientid, int status,String name) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);
        db.update(name, values,"clientid=?" , new String[]{String.valueOf(clientid)});
        db.close();
        return true;
    }

    /**
     * Matches proposal rows by mobileno and rewrites both status and syncresponse in one update,
     * so the two stay consistent for that number.
     */
    public boolean updateClientloanproposalsyncStatus(String mobno, int status,String syncstatus,String name) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATUS, status);
        values.put(syncresponse, syncstatus);

        db.update(name, values,"mobileno=?" , new String[]{String.valueOf(mobno)});
        db.close();
        return true;
    }


    /**
     * Stamps clientdate with today's date as yyyy-MM-dd, taken in the device's default time zone,
     * on rows whose clienttype equals status. getclientstatus then finds those rows for the rest
     * of that day. If no row has that clienttype, nothing is updated and no row is inserted.
     */
    public boolean updateclientstatus(String status,String name) {
        // Gets the data repository in write mode
        String pattern = "yyyy-MM-dd";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String ndate = simpleDateFormat.format(new Date());
        SQLiteDatabase db = this.getWritableDatabase();

        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();
        values.put(clientdate, ndate);
        db.update(name, values,"clienttype=?" , new String[]{String.valueOf(status)});
        db.close();
        return true;
    }


    /**
     * Deletes every clientloanproposal row whose mobileno equals mobno. The value is passed as a
     * bind argument rather than concatenated.
     */
    public boolean Deleteclientloanproposal(String mobno, String name) {
        // Gets the data repository in write mode
        SQLiteDatabase db = this.getWritableDatabase();
        String updateQuery = "DELETE FROM  "+clientloanproposal+" where "+mobileno+" = ?";
        db.execSQL(updateQuery, new Object[]{String.valueOf(mobno)});
        db.close();
        return true;
    }


    /**
     * Returns every row of the "names" table in ascending id order.
     */
    public Cursor getNames() {

        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID + " ASC;";
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    /**
     * Returns one row per centerid with the total of clientloan1totalcollected. centername is not
     * aggregated, so SQLite takes it from one of the group's rows, which is consistent only if
     * each center has a single name.
     */
    public Cursor getnameswithtablename(String tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query =    "SELECT centerid ,centername,sum(clientloan1totalcollected) as clientloan1totalcollected FROM cmcentercollection group by centerid " ;
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }



    /**
     * Lists each center in cmcentercollection that has at least one row with
     * clientloan1amtduedisbursed above 0, one row per centerid.
     */
    public Cursor getcenterfordisbursementinfo(String tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query =    "SELECT centerid ,centername FROM cmcentercollection  where clientloan1amtduedisbursed >0 group by centerid " ;
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    /**
     * Runs the caller's SQL exactly as given, with no bind arguments, so any values in it must
     * already be quoted by the caller.
     */
    public Cursor getnameswithtablenamestatement(String tablename,String query) {

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    /**
     * The value passed as clientid is bound to centerid. For each loan id and name in that center,
     * the query returns the summed collection plus one row's installment number and balance.
     */
    public Cursor getcollectiondetailclient(String tablename,String clientid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query =    "SELECT clientloan1id ,clientname,sum(clientloan1totalcollected) as clientloan1totalcollected,ClientLoan1InstallmentNumber, ClientLoan1Balance FROM cmcentercollection where centerid = ? group by clientloan1id,clientname " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(clientid)});

        return cursor;
    }


    /**
     * The CASE turns clientloan2id into a label and keeps the original column name as alias. A row
     * with 2 reads NEFT, 4 reads APBS, and any other value, NULL included, reads CASH.
     */
    public Cursor getdisbursementinfoclientdetail(String tablename,String clientid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query =    "SELECT clientloan1id ,clientname,CASE " +clientloan2id + " when 2 then 'NEFT' when 4 then 'APBS' else 'CASH' END as  " +clientloan2id + ","+ clientloan1amtduedisbursed +" FROM cmcentercollection where centerid = ? and clientloan1amtduedisbursed >0 group by clientloan1id,clientname " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(clientid)});

        return cursor;
    }
    /**
     * Groups by the first 14 characters of clientloan1id, exposed as clientid, so loans sharing
     * that prefix merge. For example, two loan ids with equal first 14 characters, collected 100
     * and 50, give one row with 150.
     */
    public Cursor getcollectiondetailclientforcollection(String tablename,String clientid) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query =    "SELECT substr(clientloan1id,1,14) as clientid ,clientname,sum(clientloan1totalcollected) as clientloan1totalcollected FROM cmcentercollection where centerid = ? group by substr(clientloan1id,1,14),clientname " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(clientid)});

        return cursor;
    }

    /**
     * Returns the assessment fields of clientsdetail rows with the given clientid. There is no
     * DISTINCT, so repeated inserts of a client return repeated rows.
     */
    public Cursor getaccessmentdetailclient(String tablename,String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query =    "SELECT clientid ,"+clientname+","+relegion+","+mainincomesourceregular+","+loancycle+"  FROM "+clientsdetail+" where "+clientid+" = ? " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});

        return cursor;
    }

    /**
     * DISTINCT removes fully identical rows for the client. ppiscore is written in lower case, but
     * SQLite column names ignore case, so it reads PPIScore.
     */
    public Cursor getclientsdetail(String tablename,String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        String query =    "SELECT Distinct  clientid,clientname,husbandname,husbandage,nomineename,kycname,kycno,fathername,clientaddress,targettingdate,branchaddress,targetage,ppiscore,HousingIndex,rmname,rmmobilenumber,drmname,drmmobilenumber,chibname,chibmobilenumber,bmname,bmmobilenumber,cmname,cmmobilenumber  FROM "+clientsdetail+" where "+clientid+" = ? " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});

        return cursor;
    }


    public Cursor getclientsloandetail(String tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        String  query1 = "SELECT   clientid,clientname,husbandname,husbandage,nomineename,kycname,kycno,fathername,clientaddress,disbursementdate,loanamountapproved,"+principaloutstanding+","+productcategory+",nextweekinstallment,lastinstallmentpaid,lastinstallmentpaiddate,clientloanid  FROM "+clientsdetail + " where "+principaloutstanding + " > 0   ";
         // The VARCHAR column has text affinity, so SQLite compares principaloutstanding with 0 as
         // text. The string logged just above holds the same SQL as the one executed.
         String query =    "SELECT   clientid,clientname,husbandname,husbandage,nomineename,kycname,kycno,fathername,clientaddress,disbursementdate,loanamountapproved,"+principaloutstanding+","+productcategory+",nextweekinstallment,lastinstallmentpaid,lastinstallmentpaiddate,clientloanid  FROM "+clientsdetail + " where "+principaloutstanding + " > 0   " ;
        Log.d("ContentValues",query1);
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }


    public Cursor getcollectionclient(String tablename,String clientid) {

        SQLiteDatabase db = this.getReadableDatabase();
        // With aggregates and no GROUP BY, SQLite always returns exactly one row, even for an
        // unknown client; then the sums are NULL. clientname, clientid and centerid come from one
        // matching row, and installment numbers are added together too.
        String query =    "SELECT clientname ,clientid,centerid,sum(clientloan1principaldue) as clientloan1principaldue ,sum(clientloan1interestdue) as clientloan1interestdue," +
                "sum(clientloan1principaldueinterestdue) as clientloan1principaldueinterestdue,sum(clientloan1arrears) as clientloan1arrears,sum(clientloan1arrearsinterest) as clientloan1arrearsinterest," +
                "sum(clientloan1weeksoffarrears) as clientloan1weeksoffarrears,sum(clientloan1balance) as clientloan1balance,sum(clientloan1balanceintt) as clientloan1balanceintt," +
                "sum(clientloan1totalcollected) as clientloan1totalcollected ,sum(clientloan1installmentnumber) as clientloan1installmentnumber  FROM cmcentercollection" +
                " where clientid = ? " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(clientid)});

        return cursor;
    }

    public Cursor getclientloanproposaldetailclient(String clienttype,String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns the clientsdetail fields that prefill a loan proposal, one row per stored copy
        // of the client.
        String query =   "SELECT clientid ,clientname,kycname,targetage,savingaccountnumber,husbandname,husbandage,fathername,mothername,nominee,loancycle,branchbc  FROM "+clientsdetail+" where "+clientid+" = ? " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});

        return cursor;
    }

    public Cursor getclientstatus(String tablename,String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Date('yyyy-MM-dd') yields that same text, so a row matches only when updateclientstatus
        // stamped it today. Both build the date from the same pattern and default time zone.
        String query =    "SELECT  clientdate FROM "+clientsync+" where clienttype = ? and clientdate = " +"Date('"+new SimpleDateFormat("yyyy-MM-dd").format(new Date())+"') " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});

        return cursor;
    }
    /// select count in client
    public Cursor getcountclient(String tablename,String id) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns a single row whose only column is the number of clientsdetail rows in the
        // center. A client inserted twice counts twice.
        String query =    "SELECT  count("+clientid+")  FROM "+clientsdetail+" where "+centerid+" = ? " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id)});

        return cursor;
    }
    public Cursor getpurposes(String tablename,String purposename) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Appends % so the argument is a prefix, and SQLite LIKE ignores ASCII case. For example,
        // "ag" matches "Agriculture". A % or _ inside the argument also acts as a wildcard.
        String query =    "SELECT "+Purposeid+" ,"+Purposename+"  FROM "+Purposes+" where purposename like ? " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, new String[]{purposename + "%"});

        return cursor;
    }

    public Cursor getpurposesname(String tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns all purposes, unfiltered and in no set order.
        String query =    "SELECT "+Purposeid+" ,"+Purposename+"  FROM "+Purposes+"  " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }


    public Cursor getpurposesnameforsidbi(String tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Reads loanpurposes, not the Purposes table, keeping entries whose maingroup begins with
        // 'Micro Enterprises'.
        String query =    " select purposeid,name from loanpurposes where   maingroup like 'Micro Enterprises%'    \n" +
                " and maingroup is not null   " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    public Cursor getpurposesnameotherthanigl(String tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Runs the same query as getpurposesname and so returns every purpose.
        String query =    "SELECT "+Purposeid+" ,"+Purposename+"  FROM "+Purposes+"  " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    public Cursor getaccessment(String tablename,String status) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Lists only credit-need assessments still at status 0, that is, not yet marked by an
        // update.
        String query =    "SELECT clientid ,clientname,status  FROM "+Creditneedaccessment+" where status=0 " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    public Cursor getclientloanproposal(String tablename,String status) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every proposal row with all columns, whatever its status.
        String query =    " SELECT * FROM "+clientloanproposal +" " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }


    public Cursor getworthiness(String tablename,String status) {

        SQLiteDatabase db = this.getReadableDatabase();
        // Lists only creditworthiness records still at status 0.
        String query =    "SELECT clientid ,clientname,status  FROM "+Creditworthiness+" where status=0 " ;
        Log.d("ContentValues",query);
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    public Cursor getstaff() {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns all rows of the Staffs table, ordered by staffid. Since that column is VARCHAR,
        // the order is textual.
        String query = "SELECT * FROM " + Staff + " ORDER BY " + staffid + " ASC;";
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    public Cursor getUnsyncedNames() {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns full credit-need rows with status 0, the same set getaccessment lists, but with
        // every column.
        String query = "SELECT * FROM " +Creditneedaccessment + " where "+status + " = 0 ;" ;
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }



    public Cursor getUnsyncedcreditworthiness() {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns full creditworthiness rows with status 0.
        String query = "SELECT * FROM " +Creditworthiness + " where "+status + " = 0 ;" ;
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    public Cursor getUnsyncedAccessmentImageNames() {

        SQLiteDatabase db = this.getReadableDatabase();

        // Returns clientid and Clientimage for every assessment row, with no status filter.
        String query = "SELECT clientid,Clientimage FROM " + Creditneedaccessment +";" ;
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    public Cursor getUnsyncedclientloanproposal() {

        SQLiteDatabase db = this.getReadableDatabase();
        // Returns full proposal rows with status 0. updateClientloanproposalsyncStatus removes a
        // row from this set by giving it a non-zero status.
        String query = "SELECT * FROM " +clientloanproposal+ " where "+status + " = 0 ;" ;
        Cursor cursor = db.rawQuery(query, null);

        return cursor;
    }

    /**
     * Returns true only if the first field of data has no status 0 or 2 row in
     * creditneedaccessment, creditworthiness, or clientloanproposal by mobileno. The checks stop
     * at the first hit. For example, counts of 0 and then 1 skip the third query and return false.
     */
    public boolean getclientintransactiontable(String data) {

        String[] arrOfStr = data.split(",");
        int count =0;
        count=getcreditneedaccessmentclientCount(arrOfStr[0]);
        if (count < 1)
        {
           count = getcreditworthinessclientCount(arrOfStr[0]);
           if (count < 1)
            count= getclientloanproposalclientCount(arrOfStr[0]);
           if (count < 1)
               return true;
           return false;
        }
        return false;
    }

    public int getcreditneedaccessmentclientCount(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The table name is in lower case, but SQLite table names ignore case, so this reads
        // Creditneedaccessment. The Cursor is closed after counting; the database stays open.
        String query = "SELECT  * FROM " + "creditneedaccessment" + " where " + clientid + " = ? and "+status+" in (0,2)  ";
        Cursor cr = db.rawQuery(query, new String[]{String.valueOf(id)});

        int count = cr.getCount();
        cr.close();
        return count;
    }

    public int getcreditworthinessclientCount(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Counts creditworthiness rows for the client with status 0 or 2; this is only a count and
        // no rows are returned.
        String query = "SELECT  * FROM " + "creditworthiness" + " where " + clientid + " = ? and "+status+" in (0,2) ";
        Cursor cr = db.rawQuery(query, new String[]{String.valueOf(id)});

        int count = cr.getCount();
        cr.close();
        return count;
    }

    public int getclientloanproposalclientCount(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // Here the id is matched against mobileno, so the value from getclientintransactiontable
        // must equal a proposal's mobile number to be counted.
        String query = "SELECT  * FROM " + "clientloanproposal" + " where " + mobileno + " = ? and "+status+" in (0,2) ";
        Cursor cr = db.rawQuery(query, new String[]{String.valueOf(id)});

        int count = cr.getCount();
        cr.close();
        return count;
    }

}
