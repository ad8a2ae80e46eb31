/*
 * Checks that Repository records test cases into report/coveragePriorJ.xml under the working
 * directory, and that XStream reads that file back as a list. The tests build the file by
 * appending an opening list tag, one entry per commit, and a closing tag, either by hand or
 * through finishCommit, and then deserialize it with getObjectFromXML. Several tests first delete
 * the file with removeLogCoverage, because entries are appended and leftover content would change
 * the counts.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.java.io.JavaIO;

import java.util.List;

import models.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RepositoryTest {

	Repository repository;
	
	String local = JavaIO.USER_DIR;
	String dir =  "report";
	String fileName = "coveragePriorJ.xml";
	/**
	 * Folder that holds the coverage file; the file paths below add the separator and fileName.
	 */
	String path = local + JavaIO.SEPARATOR + dir;
		
	
	@Before
	public void setUp(){
		repository = new Repository();
	}
	
	@After
	public void tearDown(){
		repository = null;
	}
	
	
	@Test
	public void shouldCreateFolderReportAutomatically(){
		// Only setUp runs before this check, so the report folder must already exist once a
		// Repository has been constructed.
		assertTrue(JavaIO.exist(local + JavaIO.SEPARATOR + "report"));
	}
	
	@Test
	public void shouldToCreateXMLFileWithStartingContent(){
		String path = local + JavaIO.SEPARATOR + "report" + JavaIO.SEPARATOR + fileName;
		assertTrue(JavaIO.exist(path));
	}
	
	@Test
	public void shouldRetrieveObjectsAsList(){
		String filePath = removeLogCoverage();
		// An opening tag, three serialized Integers and a closing tag are appended in turn to form
		// one XML list, which deserializes to three elements.
		JavaIO.createXMLFile(path, fileName, "<list>", true);
		
		JavaIO.saveObjectToXML(path, fileName, new Integer(4), true);
		JavaIO.saveObjectToXML(path, fileName, new Integer(3), true);
		JavaIO.saveObjectToXML(path, fileName, new Integer(9), true);	
		
		JavaIO.createXMLFile(path, fileName, "</list>", true);
		
		
		List<Integer> lista = (List<Integer>) JavaIO.getObjectFromXML(filePath);
		
		assertTrue(lista.size() == 3);
	}
	
	@Test
	public void testShoulbAddNewTestCaseAndRegisterToCoverageFile(){
		String filePath = removeLogCoverage();	
		JavaIO.createXMLFile(path, fileName, "<list>", true);
		
		repository.addTestCase("com", "SuiteA", "testCaseA");
		repository.commit();
		repository.addTestCase("com", "SuiteB", "testCaseB");
		repository.commit();
		
		repository.addTestCase("com", "SuiteB", "testCaseC");
		repository.commit();
		
		JavaIO.createXMLFile(path, fileName, "</list>", true);
		
		
		// Three addTestCase and commit pairs must give three entries between the hand-written list
		// tags.
		List<List> AllSuites = (List<List>) JavaIO.getObjectFromXML(filePath);
		
		assertTrue(AllSuites.size() == 3);
		
	}
	
	@Test
	public void shouldRecordTheTestCasesOfACoverageRun(){
		repository.addTestCase("com", "SuiteA", "testCaseA");
		repository.commit();
		repository.addTestCase("com", "SuiteB", "testCaseB");
		repository.commit();
		repository.finishCommit();
		
		// After two commits and finishCommit, the file must parse to exactly two TestCase entries
		// in commit order, so index 1 holds testCaseB.
		List<TestCase> testCases = (List<TestCase>) JavaIO.getObjectFromXML(path + JavaIO.SEPARATOR + fileName);
		
		assertEquals(2, testCases.size());
		assertEquals("com.SuiteB.testCaseB", testCases.get(1).getSignature());
	}
	
	@Test
	public void shouldSetTheSignatureForTestCases(){
		repository.addTestCase("com", "SuiteA", "testCaseA");
		// The signature joins the package, suite and test case names with dots.
		assertEquals("com.SuiteA.testCaseA", repository.getAtualTestCase().getSignature());
	}
	
	@Test
	public void shouldToFinishCommit(){
		removeLogCoverage();
		// With the file removed, finishCommit alone must still write the closing list tag.
		repository.finishCommit();
		
		String xml = JavaIO.openXMLFile(path +JavaIO.SEPARATOR+ fileName);
		assertTrue(xml.contains("</list>"));
	}
	
	
	/**
	 * Deletes the coverage file if it exists and returns its full path for later reads.
	 */
	private String removeLogCoverage() {
		String filePath = path + JavaIO.SEPARATOR + fileName;
		if(JavaIO.exist(filePath)){
			JavaIO.deleteFile(filePath);
		}
		return filePath;
	}
}
