package com.dorladex.zenggu.entity;

/**
 * Cached frames of an effect (greenDAO row): the effect type and its frame list as JSON.
 */
public class CacheDataBaseAnimalEntity {

    private Long id;
    private String typeAnimal;
    private String animalJsonObject;

    public CacheDataBaseAnimalEntity(Long id, String typeAnimal, String animalJsonObject) {
        this.id = id;
        this.typeAnimal = typeAnimal;
        this.animalJsonObject = animalJsonObject;
    }
    public CacheDataBaseAnimalEntity() {
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getTypeAnimal() {
        return this.typeAnimal;
    }
    public void setTypeAnimal(String typeAnimal) {
        this.typeAnimal = typeAnimal;
    }
    public String getAnimalJsonObject() {
        return this.animalJsonObject;
    }
    public void setAnimalJsonObject(String animalJsonObject) {
        this.animalJsonObject = animalJsonObject;
    }

}
