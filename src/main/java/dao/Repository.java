/*
 * Builds report/coveragePriorJ.xml in steps: the constructor rewrites the file as an opening list
 * tag, each commit appends the current test case as XML, and finishCommit appends the closing tag.
 */
package dao;

import com.java.io.JavaIO;

import models.TestCase;

public class Repository {

	private static final String DIR = JavaIO.USER_DIR + JavaIO.SEPARATOR + "report";
	private static final String FILE_NAME = "coveragePriorJ.xml";

	/**
	 * Replaced by each addTestCase; commit writes the case that was set last.
	 */
	private TestCase atualTestCase;

	public Repository(){
		JavaIO.createXMLFile(DIR, FILE_NAME, "<list>", false);
	}

	public void addTestCase(String packageName, String suiteName, String testCaseName){
		atualTestCase = new TestCase(packageName, suiteName, testCaseName);
	}

	public TestCase getAtualTestCase(){
		return atualTestCase;
	}

	public void commit(){
		JavaIO.saveObjectToXML(DIR, FILE_NAME, atualTestCase, true);
	}

	public void finishCommit(){
		JavaIO.createXMLFile(DIR, FILE_NAME, "</list>", true);
	}
}
